/*
 * Checks the locomotive keys. A press on a client copy reaches the server's cart, the horn key
 * plays the horn, and a tick reads the keyboard only while no screen is open.
 */
package WelvoRio;

import static org.junit.Assert.*;

import WelvoRio.RollingStock.EntityLocoHeavySteam;
import WelvoRio.RollingStock.EntityLocoShunter;
import org.junit.Test;
import unnamed.GuiChest;
import unnamed.mod_Train;
import unnamed.xd;

public class KeysTest extends TrainGame
{
    @Test
    public void acceleratorOnAClientSpeedsUpTheServersCopy()
    {
        EntityLocoHeavySteam onServer = place(mod_Train.MinecartHeavySteamItem, 0);
        rider(onServer, 0.1D);
        onServer.fuelTrain = 100;
        onServer.stored = 100;
        xd client = new xd(world);
        EntityLocoHeavySteam onClient = new EntityLocoHeavySteam(client, 0.5D, 64.5D, 0.5D);
        // The client copy takes the server cart's entity id, so the packet it sends names the
        // server's cart.
        onClient.f = onServer.f;
        client.a(onClient);
        onClient.fuelTrain = 100;
        onClient.stored = 100;

        for (int i = 0; i < 100; i++)
        {
            onClient.pressKey(4);
        }
        assertTrue(onServer.r > 0.0D);
        // The client's own copy stays still; only the server's copy applies the key.
        assertEquals(0.0D, onClient.r, 0.0D);
    }

    @Test
    public void hornKeyPlaysTheHorn()
    {
        EntityLocoShunter shunter = place(mod_Train.MinecartShunterItem, 0);
        shunter.pressKey(8);
        // The newest recorded sound must be the horn.
        assertEquals("shunter_horn", world.sounds.get(world.sounds.size() - 1));
    }

    @Test
    public void tickReadsTheKeyboardOnlyWithNoScreenOpen()
    {
        EntityLocoShunter shunter = place(mod_Train.MinecartShunterItem, 0);
        shunter.c(player);
        game.currentScreen = new GuiChest(shunter);
        tick(1);

        game.currentScreen = null;
        // With the screen closed, the tick reads the keyboard, which throws IllegalStateException
        // here because the test runs without a window. With the chest screen open, the tick before
        // did not throw.
        try
        {
            tick(1);
            fail("read no key");
        }
        catch (IllegalStateException noKeyboardWithoutAWindow)
        {
        }
    }
}
