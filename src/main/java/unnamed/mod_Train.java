/*
 * Loads the mod. load makes a cart item for each cart class through addCart and registers the
 * class under an entity name and in Forge's minecart table. It then registers the two tile
 * entities and the converter block, and hooks this instance up as the GUI handler and as the
 * receiver on the key channel. The static fields keep the items and block where other code and the
 * tests can reach them. inst is set by the constructor, so the loaded instance can be found. Key
 * packets from clients arrive in receivePacket, which turns them into pressKey calls on the
 * server's copy of the cart.
 */
package unnamed;

import WelvoRio.Inventory.TileEntityDetector;
import WelvoRio.Inventory.TileEntityElectricConverter;
import WelvoRio.KeyHandler;
import WelvoRio.RollingStock.EntityFreightSteamWhiteTender;
import WelvoRio.RollingStock.EntityFreightTender;
import WelvoRio.RollingStock.EntityLocoCherepanov;
import WelvoRio.RollingStock.EntityLocoHeavySteam;
import WelvoRio.RollingStock.EntityLocoShunter;
import WelvoRio.RollingStock.EntityLocoSteamForneyBrown;
import WelvoRio.RollingStock.EntityLocoSteamMogulWhite;
import WelvoRio.RollingStock.EntityLocoSteamSmallEurope;
import WelvoRio.RollingStock.EntityRollingStock;

import forge.IGuiHandler;
import forge.MinecraftForge;

/**
 * The mod's start, which ModLoader loads: registers the rolling stock and their cart items, the two tile
 * entities, the converter's block, the inventory screens and the key packets.
 */
public class mod_Train extends BaseMod implements IGuiHandler
{
    /**
     * Set when ModLoader builds the mod; the tests load the mod only while this is still null.
     */
    public static mod_Train inst;

    // LWJGL key names
    public static String Key_Acc = "W";
    public static String Key_Dec = "S";
    public static String Key_Invent = "R";
    public static String Key_Horn = "H";

    // in ticks
    public static int SteamIdleSoundLenght = 40;
    public static int SteamRunSoundLenght = 20;

    public static Item MinecartLocoCherepanovItem;
    public static Item MinecartLocoForneyBrownItem;
    public static Item MinecartHeavySteamItem;
    public static Item MinecartShunterItem;
    public static Item MinecartLocoMogulWhiteItem;
    /**
     * Holds the SmallEurope locomotive's item, as the load call shows.
     */
    public static Item MinecartLocoMickeyMouseItem;
    public static Item MinecartTenderItem;
    public static Item MinecartSteamWhiteTenderItem;
    public static Block ElectricConverter;

    public mod_Train()
    {
        inst = this;
    }

    public void load()
    {
        // Each name given here becomes a key of ModLoader.entityClasses, and the ids run 5000 to
        // 5007 in order.
        MinecartLocoCherepanovItem = addCart(EntityLocoCherepanov.class, "Cherepanov", 5000);
        MinecartLocoForneyBrownItem = addCart(EntityLocoSteamForneyBrown.class, "Forney", 5001);
        MinecartHeavySteamItem = addCart(EntityLocoHeavySteam.class, "HeavySteam", 5002);
        MinecartShunterItem = addCart(EntityLocoShunter.class, "Shunter", 5003);
        MinecartLocoMogulWhiteItem = addCart(EntityLocoSteamMogulWhite.class, "Mogul", 5004);
        MinecartLocoMickeyMouseItem = addCart(EntityLocoSteamSmallEurope.class, "SmallEurope", 5005);
        MinecartTenderItem = addCart(EntityFreightTender.class, "Tender", 5006);
        MinecartSteamWhiteTenderItem = addCart(EntityFreightSteamWhiteTender.class, "SteamWhiteTender", 5007);

        ModLoader.registerTileEntity(TileEntityElectricConverter.class, "ElectricConverter");
        ModLoader.registerTileEntity(TileEntityDetector.class, "Detector");
        // The block id 240 is fixed here, and the block is kept in ElectricConverter so it can be
        // placed by id.
        ElectricConverter = new BlockElectricConverter(240);

        // This object answers screen requests through getGuiElement.
        MinecraftForge.setGuiHandler(this, this);
        // Registers the channel that KeyHandler sends on; packets on it come to receivePacket.
        ModLoader.registerPacketChannel(this, KeyHandler.CHANNEL);
    }

    /**
     * Ties a cart class, its entity name and a new cart item together. The item places that class,
     * and Forge's minecart table maps the class to a one-item stack of the item, which is later
     * read back as the cart's item.
     */
    private static Item addCart(Class cart, String name, int itemId)
    {
        Item item = new ItemTrainCart(itemId, cart);
        ModLoader.registerEntityID(cart, name);
        MinecraftForge.registerMinecart(cart, new aan(item));
        return item;
    }

    /** 79 and 91: the inventory of the cart the player rides; 88: that of the entity whose id is x. */
    public Object getGuiElement(int id, yw player, xd world, int x, int y, int z)
    {
        // For id 88, x carries an entity id rather than a block coordinate. For 79 and 91 the
        // player's ridden entity j is used, and any other id gives null.
        Entity entity = id == 88 ? world.getEntityByID(x) : id == 79 || id == 91 ? player.j : null;
        // Only io entities get a chest screen. A missing entity, or one that is not an io, gives
        // null.
        return entity instanceof io ? new GuiChest((io)entity) : null;
    }

    /** A key packet (cart id, key) from a client: the cart applies the key here, on the server. */
    public void receivePacket(xd world, String channel, int[] data)
    {
        // data[0] is the cart's entity id and data[1] the key, in the order KeyHandler packs them.
        // An id with no rolling stock behind it is ignored.
        Entity entity = world.getEntityByID(data[0]);
        if (entity instanceof EntityRollingStock)
        {
            ((EntityRollingStock)entity).pressKey(data[1]);
        }
    }
}
