package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;

/**
 * Stand-in for ModLoader: loads a mod, keeps what it registers (entities by name, tile entities by id, packet
 * channels) and answers the mod's questions about the game.
 */
public class ModLoader
{
    public static final Map<String, Class> entityClasses = new LinkedHashMap<String, Class>();
    public static final Map<Class, String> entityNames = new HashMap<Class, String>();
    public static final Map<String, Class> tileEntityClasses = new HashMap<String, Class>();
    public static final Map<Class, String> tileEntityNames = new HashMap<Class, String>();
    private static final Map<String, BaseMod> channels = new HashMap<String, BaseMod>();

    /** Loads the mod class by name and calls its load(). */
    public static BaseMod loadMod(String className) throws ReflectiveOperationException
    {
        BaseMod mod = (BaseMod)Class.forName(className).newInstance();
        mod.load();
        return mod;
    }

    public static Minecraft getMinecraftInstance()
    {
        return Minecraft.theMinecraft;
    }

    /** With null: is any screen open. */
    public static boolean isGUIOpen(Class screen)
    {
        Object open = getMinecraftInstance().currentScreen;
        return screen == null ? open != null : screen.isInstance(open);
    }

    public static void registerEntityID(Class entity, String name)
    {
        entityClasses.put(name, entity);
        entityNames.put(entity, name);
    }

    public static void registerTileEntity(Class tile, String id)
    {
        tileEntityClasses.put(id, tile);
        tileEntityNames.put(tile, id);
    }

    public static void registerPacketChannel(BaseMod mod, String channel)
    {
        channels.put(channel, mod);
    }

    /** Sends a packet from a client world to the mod that registered the channel, in the server's world. */
    public static void sendPacket(xd world, String channel, int[] data)
    {
        BaseMod mod = channels.get(channel);
        if (mod != null)
        {
            mod.receivePacket(world.server, channel, data);
        }
    }
}
