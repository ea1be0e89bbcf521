/*
 * Runs locomotives and tenders placed on the test rail through whole game ticks and checks the
 * results. The cases cover fuel and water taken from slots, use while running, slowing without
 * fuel, acceleration, the top speed and braking, overheating and its blast, breaking a cart by
 * hits, save and reload, and the inventory calls. Expected values come from FuelHandler,
 * SpeedHandler, Handle_Accel_Brake and HandleOverheating, so the checks follow those settings.
 */
package WelvoRio;

import static org.junit.Assert.*;

import WelvoRio.API.SpeedHandler;
import WelvoRio.RollingStock.EntityFreightTender;
import WelvoRio.RollingStock.EntityLocoCherepanov;
import WelvoRio.RollingStock.EntityLocoHeavySteam;
import WelvoRio.RollingStock.EntityLocoShunter;
import WelvoRio.RollingStock.EntityLocoSteamForneyBrown;
import WelvoRio.RollingStock.EntityLocoSteamMogulWhite;
import WelvoRio.RollingStock.EntityLocoSteamSmallEurope;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import unnamed.Entity;
import unnamed.Item;
import unnamed.aan;
import unnamed.fq;
import unnamed.md;
import unnamed.mod_Train;
import unnamed.xd;
import unnamed.yw;

public class LocomotiveTest extends TrainGame
{
    /**
     * The third argument, the damage value, is always 0.
     */
    private static aan stack(Item item, int count)
    {
        return new aan(item.id, count, 0);
    }

    @Test
    public void steamLocomotiveBurnsCoalFromSlot0AndFillsItsTankFromSlot1()
    {
        EntityLocoSteamSmallEurope loco = place(mod_Train.MinecartLocoMickeyMouseItem, 0);
        loco.a(0, stack(Item.coal, 3));
        loco.a(1, stack(Item.bucketWater, 1));
        tick(1);
        // One coal gives 400 / 2 = 200 fuel units and leaves 2 of the 3. The water bucket adds 100
        // to the tank and comes back empty.
        assertEquals(400 / FuelHandler.SMALL_STEAM_EU_FUEL, loco.fuelTrain);
        assertEquals(2, loco.k_(0).a);
        assertEquals(100, loco.stored);
        assertEquals(Item.bucketEmpty.id, loco.k_(1).c);
    }

    @Test
    public void steamLocomotiveTakesNoFuelFromAnEmptySlotOrTheWrongItemAndKeepsABucketThatDoesNotFit()
    {
        EntityLocoHeavySteam loco = place(mod_Train.MinecartHeavySteamItem, 0);
        tick(1);
        // With both slots empty, no fuel arrives.
        assertTrue(loco.fuelTrain <= 0);
        loco.a(0, stack(Item.bucketLava, 1));
        // Lava is not steam fuel, and a full tank has no room for another 100, so both buckets
        // stay where they were put.
        loco.stored = loco.maxTank;
        loco.a(1, stack(Item.bucketWater, 1));
        tick(1);
        assertTrue(loco.fuelTrain <= 0);
        assertEquals(Item.bucketLava.id, loco.k_(0).c);
        assertEquals(Item.bucketWater.id, loco.k_(1).c);
    }

    @Test
    public void forneyBurnsCoalFromAnyOfItsSlots()
    {
        EntityLocoSteamForneyBrown forney = place(mod_Train.MinecartLocoForneyBrownItem, 0);
        // Coal in slot 16 is burned as well: one coal gives 400 / 2 = 200 and leaves 1 of the 2.
        forney.a(16, stack(Item.coal, 2));
        tick(1);
        assertEquals(400 / FuelHandler.FORNEY_FUEL, forney.fuelTrain);
        assertEquals(1, forney.k_(16).a);
    }

    @Test
    public void shunterTakesLavaAsFuelAndWaterAsCoolantGivingTheBucketsBack()
    {
        EntityLocoShunter shunter = place(mod_Train.MinecartShunterItem, 0);
        shunter.a(0, stack(Item.bucketWater, 1));
        tick(1);
        assertEquals(100, shunter.stored);
        assertEquals(Item.bucketEmpty.id, shunter.k_(0).c);
        // The tank fills from the water bucket first. The lava bucket, offered next with no fuel
        // left, gives 400 / 1 = 400, and slot 0 holds an empty bucket after each step.
        shunter.a(0, stack(Item.bucketLava, 1));
        tick(1);
        assertEquals(400 / FuelHandler.SHUNTER_FUEL, shunter.fuelTrain);
        assertEquals(Item.bucketEmpty.id, shunter.k_(0).c);
    }

    @Test
    public void tenderFillsItsTankFromAWaterBucketInSlot0()
    {
        EntityFreightTender tender = place(mod_Train.MinecartTenderItem, 0);
        tender.a(0, stack(Item.bucketWater, 1));
        tick(1);
        assertEquals(100, tender.stored);
        assertEquals(Item.bucketEmpty.id, tender.k_(0).c);
    }

    @Test
    public void runningLocomotiveBurnsFuelUsesWaterSmokesAndSounds()
    {
        EntityLocoCherepanov loco = place(mod_Train.MinecartLocoCherepanovItem, 0);
        loco.U.setSeed(1);
        loco.fuelTrain = 100;
        loco.stored = 100;
        loco.r = 0.1D;
        // At about one unit every four ticks, 200 ticks burn some 50 units, far more than the 20
        // needed to drop below 80.
        tick(200);
        assertTrue(loco.fuelTrain < 80);
        assertTrue(loco.stored < 100);
        assertTrue(world.particles.contains("largesmoke"));
        assertTrue(world.sounds.contains("steam_run"));
    }

    @Test
    public void locomotiveOutOfFuelSlowsDown()
    {
        EntityLocoSteamMogulWhite loco = place(mod_Train.MinecartLocoMogulWhiteItem, 0);
        loco.U.setSeed(1);
        loco.stored = 100;
        // No fuel is set, so the speed of 0.2 must fall below 0.05 within 100 ticks.
        loco.r = 0.2D;
        tick(100);
        assertTrue(loco.r < 0.05D);
    }

    @Test
    public void acceleratingNeedsFuelAndWaterAndStopsAtTheTopSpeedAndBrakingSlows()
    {
        EntityLocoHeavySteam loco = place(mod_Train.MinecartHeavySteamItem, 0);
        rider(loco, 0.1D);
        loco.fuelTrain = 1000;
        for (int i = 0; i < 100; i++)
        {
            loco.pressKey(4);
        }
        // With fuel but no water, the accelerator adds nothing.
        assertEquals(0.0D, speed(loco), 0.0D);

        loco.stored = 500;
        for (int i = 0; i < 2000; i++)
        {
            loco.pressKey(4);
            // Each round presses the accelerator and runs one tick, and the tick applies the speed
            // cap.
            tick(1);
        }
        // 40 km/h over the divider 72 is about 0.556 blocks per tick. One brake press leaves 0.95
        // of that, about 0.528.
        assertEquals(SpeedHandler.HEAVYSTEAM / 72.0D, speed(loco), 1.0E-9D);
        loco.pressKey(5);
        assertEquals(SpeedHandler.HEAVYSTEAM / 72.0D * Handle_Accel_Brake.HEAVY_STEAM_BRAKE, speed(loco), 1.0E-9D);

        loco.setCustomSpeed(100.0D);
        loco.setCustomSpeed(0.0D);
        // Neither a larger nor a zero custom speed moves the cap away from HEAVYSTEAM / 72.
        assertEquals(SpeedHandler.HEAVYSTEAM / 72.0D, loco.getCustomSpeed(), 0.0D);
    }

    @Test
    public void dieselAcceleratesOnFuelAlone()
    {
        EntityLocoShunter shunter = place(mod_Train.MinecartShunterItem, 0);
        rider(shunter, 0.1D);
        // A diesel needs no water: with fuel alone, 100 presses give it speed.
        shunter.fuelTrain = 100;
        for (int i = 0; i < 100; i++)
        {
            shunter.pressKey(4);
        }
        assertTrue(shunter.r > 0.0D);
    }

    @Test
    public void burningWithoutWaterOverheatsUntilItExplodesAndWaterCoolsIt()
    {
        EntityLocoSteamMogulWhite loco = place(mod_Train.MinecartLocoMogulWhiteItem, 0);
        loco.a(0, stack(Item.coal, 1));
        // With ample fuel and no water, each tick heats it one step.
        loco.fuelTrain = 10000;
        tick(HandleOverheating.MOGUL_HEATINGTIME);
        // One tick with water resets the heat to 0. After MOGUL_HEATINGTIME more dry ticks the
        // heat equals the limit, which is not yet past it. The following tick goes past it and
        // sets off the blast.
        loco.stored = 1;
        tick(1);
        loco.stored = 0;
        tick(HandleOverheating.MOGUL_HEATINGTIME);
        assertTrue(world.explosions.isEmpty());
        assertTrue(world.entities.contains(loco));

        tick(1);
        // The Mogul explodes with the small steam radius.
        assertEquals((float)HandleOverheating.SMALL_STEAM_EXPLOSION_RADIUS, world.explosions.get(0), 0.0F);
        assertFalse(world.entities.contains(loco));
        // Exactly one item stack lies in the world after the blast.
        assertEquals(1, drops().size());
    }

    @Test
    public void hitsBreakTheCartPast40DroppingTheRiderTheContentsAndTheCartItem()
    {
        EntityLocoShunter shunter = place(mod_Train.MinecartShunterItem, 0);
        yw rider = rider(shunter, 0.0D);
        shunter.a(0, stack(Item.coal, 45));
        // A hit of 4 leaves the cart whole, and a further hit of 1 breaks it. The rider is thrown
        // off, the 45 coal drops in stacks of at most 30, and the cart item comes last.
        shunter.a(new md("player"), 4);
        assertFalse(shunter.G);

        shunter.a(new md("player"), 1);
        assertTrue(shunter.G);
        assertNull(rider.j);
        int coal = 0;
        List<aan> drops = drops();
        // Every drop but the last must be coal.
        for (aan drop : drops.subList(0, drops.size() - 1))
        {
            assertEquals(Item.coal.id, drop.c);
            assertTrue(drop.a <= 30);
            coal += drop.a;
        }
        assertEquals(45, coal);
        assertEquals(mod_Train.MinecartShunterItem.id, drops.get(drops.size() - 1).c);
    }

    @Test
    public void savedLocomotiveComesBackWithFuelMotionPushCouplingAndInventory() throws Exception
    {
        EntityLocoCherepanov loco = place(mod_Train.MinecartLocoCherepanovItem, 0);
        loco.fuelTrain = 123;
        loco.r = 0.05D;
        // Values from each saved group differ from their defaults, so the reload can be told
        // apart. Slot 0 stays empty and must come back null.
        loco.pushX = 0.25D;
        loco.numberOfTrains = 2;
        loco.ID = 7;
        loco.linked = true;
        loco.Link1 = 3.5D;
        loco.a(1, stack(Item.bucketEmpty, 1));
        xd reloaded = new xd();
        reloaded.load(world.save());

        // The reloaded locomotive is the newest entity in the new world.
        EntityLocoCherepanov back = (EntityLocoCherepanov)reloaded.entities.get(reloaded.entities.size() - 1);
        assertEquals(123, back.fuelTrain);
        assertEquals(0.05D, back.r, 0.0D);
        assertEquals(0.25D, back.pushX, 0.0D);
        assertEquals(2, back.numberOfTrains);
        assertEquals(7, back.ID);
        assertTrue(back.linked);
        assertEquals(3.5D, back.Link1, 0.0D);
        assertNull(back.k_(0));
        assertEquals(Item.bucketEmpty.id, back.k_(1).c);
        assertEquals(loco.o, back.o, 0.0D);
    }

    @Test
    public void inventoryCallsGetSplitTakeAndCutToTheStackLimit()
    {
        EntityFreightTender tender = place(mod_Train.MinecartTenderItem, 0);
        // The tender has 16 slots and is named Tender. Putting 80 coal in a slot trims that same
        // stack object to 64.
        assertEquals(16, tender.a());
        assertEquals("Tender", tender.c());
        aan coal = stack(Item.coal, 80);
        tender.a(3, coal);
        assertEquals(64, coal.a);

        // Taking 10 splits off a new stack of 10 and leaves 54. Taking all 54 hands back the
        // stored stack itself and empties the slot.
        assertEquals(10, tender.a(3, 10).a);
        assertEquals(54, tender.k_(3).a);
        assertSame(coal, tender.a(3, 54));
        assertNull(tender.k_(3));

        tender.a(4, coal);
        // b takes the whole stack out and clears the slot, after which taking from the empty slot
        // gives null.
        assertSame(coal, tender.b(4));
        assertNull(tender.k_(4));
        assertNull(tender.a(4, 1));
    }

    private List<aan> drops()
    {
        List<aan> drops = new ArrayList<aan>();
        for (Entity entity : world.entities)
        {
            // Collects the stack of each fq entity, in the world's order.
            if (entity instanceof fq)
            {
                drops.add(((fq)entity).stack);
            }
        }
        return drops;
    }
}
