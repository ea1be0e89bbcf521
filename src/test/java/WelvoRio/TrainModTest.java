/*
 * Checks what mod_Train registers. Each cart item places its own class and is used up,
 * right-clicking a tender opens its screen, the inventory key opens the ridden locomotive's
 * screen, and saved carts reload as their own class.
 */
package WelvoRio;

import static org.junit.Assert.*;

import WelvoRio.RollingStock.EntityFreightSteamWhiteTender;
import WelvoRio.RollingStock.EntityLocoShunter;
import WelvoRio.RollingStock.EntityLocoSteamForneyBrown;
import forge.MinecraftForge;
import java.util.Map;
import org.junit.Test;
import unnamed.Block;
import unnamed.Entity;
import unnamed.GuiChest;
import unnamed.Item;
import unnamed.ModLoader;
import unnamed.aan;
import unnamed.ama;
import unnamed.mod_Train;
import unnamed.xd;

public class TrainModTest extends TrainGame
{
    @Test
    public void eachCartItemPlacesItsCartOnARailAndIsUsedUp()
    {
        // Eight cart classes are registered, and each entry maps an entity name to its class.
        assertEquals(8, ModLoader.entityClasses.size());
        for (Map.Entry<String, Class> cart : ModLoader.entityClasses.entrySet())
        {
            aan stack = new aan(MinecraftForge.cartItems.get(cart.getValue()).c, 2, 0);
            Item item = Item.byId[stack.c];
            // With no rail at (0, 64, 5), the item returns false and places nothing.
            assertFalse(item.onItemUse(stack, player, world, 0, 64, 5, 1));
            int before = world.entities.size();

            world.setBlock(0, 64, 5, Block.rail.id);
            assertTrue(item.onItemUse(stack, player, world, 0, 64, 5, 1));
            // The rail is removed again so the next entry starts without it.
            world.setBlock(0, 64, 5, 0);
            assertEquals(before + 1, world.entities.size());
            Entity placed = world.entities.get(before);
            assertSame(cart.getKey(), cart.getValue(), placed.getClass());
            // The cart sits at the block's centre, x 0.5, and the stack of 2 drops to 1.
            assertEquals(0.5D, placed.o, 0.0D);
            assertEquals(1, stack.a);
            assertEquals(stack.c, ((ama)placed).getCartItem().c);
        }
    }

    @Test
    public void rightClickingATenderOpensScreen88OnThatTender()
    {
        place(mod_Train.MinecartTenderItem, 0);
        EntityFreightSteamWhiteTender tender = place(mod_Train.MinecartSteamWhiteTenderItem, 3);
        // Right-clicking opens the tender's own screen but does not seat the player, so j stays
        // null.
        assertTrue(tender.c(player));
        assertSame(tender, ((GuiChest)game.currentScreen).inventory);
        assertNull(player.j);
    }

    @Test
    public void inventoryKeyOpensTheRiddenLocomotivesScreen()
    {
        EntityLocoShunter shunter = place(mod_Train.MinecartShunterItem, 0);
        EntityLocoSteamForneyBrown forney = place(mod_Train.MinecartLocoForneyBrownItem, 4);
        // With no rider, the key opens nothing.
        shunter.pressKey(7);
        assertNull(game.currentScreen);

        assertTrue(shunter.c(player));
        assertSame(shunter, player.j);
        shunter.pressKey(7);
        assertSame(shunter, ((GuiChest)game.currentScreen).inventory);

        // Once the player rides the Forney, the same key opens the Forney's inventory.
        forney.c(player);
        forney.pressKey(7);
        assertSame(forney, ((GuiChest)game.currentScreen).inventory);
    }

    @Test
    public void savedCartsComeBackAsTheirOwnClass() throws Exception
    {
        for (Class cart : ModLoader.entityClasses.values())
        {
            // Rails are spaced three blocks per entity so each cart gets its own rail.
            place(Item.byId[MinecraftForge.cartItems.get(cart).c], world.entities.size() * 3);
        }
        xd reloaded = new xd();
        reloaded.load(world.save());
        // The reload holds one entity fewer, the local player, so each cart sits one index lower
        // than in the old world.
        assertEquals(world.entities.size() - 1, reloaded.entities.size());
        for (int index = 0; index < reloaded.entities.size(); index++)
        {
            assertSame(world.entities.get(index + 1).getClass(), reloaded.entities.get(index).getClass());
        }
    }
}
