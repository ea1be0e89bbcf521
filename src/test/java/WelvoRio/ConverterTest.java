/*
 * Checks the electric converter in a world with a test energy net. The tests cover the surplus it
 * returns when over-filled, delivery to an adjacent sink, leaving the net once broken, fuel for
 * electric trains within reach, lightning when a living entity stands beside it, and its state
 * across a save and reload. Each test places a converter at y 64 with converter() and sets its
 * energy directly. tick() then advances the game so the converter acts.
 */
package WelvoRio;

import static org.junit.Assert.*;

import WelvoRio.API.IElectricTrain;
import WelvoRio.Inventory.TileEntityElectricConverter;
import WelvoRio.RollingStock.EntityFreightTender;
import ic2.api.Direction;
import ic2.api.EnergyNet;
import ic2.api.IEnergySink;
import org.junit.Test;
import unnamed.LightningBolt;
import unnamed.TileEntityBase;
import unnamed.mod_Train;
import unnamed.xd;
import unnamed.yw;

public class ConverterTest extends TrainGame
{
    /** An electric train from an addon. */
    public static class ElectricTrain extends EntityFreightTender implements IElectricTrain
    {
        public ElectricTrain(xd world)
        {
            super(world);
        }
    }

    /** A sink with room for a given amount. */
    static class Battery extends TileEntityBase implements IEnergySink
    {
        /**
         * Energy the battery can still take. injectEnergy lowers it, and demandsEnergy turns false
         * once it reaches 0.
         */
        int room;

        public boolean isAddedToEnergyNet()
        {
            return true;
        }

        public boolean acceptsEnergyFrom(TileEntityBase emitter, Direction direction)
        {
            return true;
        }

        public boolean demandsEnergy()
        {
            return room > 0;
        }

        /**
         * Returns the part that did not fit: with room 12 and 32 offered, it takes 12 and returns
         * 20.
         */
        public int injectEnergy(Direction directionFrom, int amount)
        {
            int taken = Math.min(room, amount);
            room -= taken;
            return amount - taken;
        }
    }

    /**
     * Setting the block creates the converter's tile entity, which is read back from the world.
     * Its energy is then overwritten so each test starts at a known level.
     */
    private TileEntityElectricConverter converter(int x, int energy)
    {
        world.setBlock(x, 64, 0, mod_Train.ElectricConverter.id);
        TileEntityElectricConverter converter = (TileEntityElectricConverter)world.getTileEntity(x, 64, 0);
        converter.energy = energy;
        return converter;
    }

    /**
     * The battery is not a block; it is added to the net by hand at the given x and y 64.
     */
    private Battery battery(int x, int room)
    {
        Battery battery = new Battery();
        battery.x = x;
        battery.y = 64;
        battery.room = room;
        EnergyNet.getForWorld(world).addTileEntity(battery);
        return battery;
    }

    @Test
    public void energyPastCapacityAndOnePacketComesBackAsSurplus()
    {
        TileEntityElectricConverter converter = converter(0, 990);
        // 990 plus 100 is 1090. The converter keeps 1032, its 1000 capacity plus one 32 packet,
        // and returns 1090 - 1032 = 58.
        assertEquals(58, converter.injectEnergy(Direction.XN, 100));
        assertEquals(1032, converter.energy);
    }

    @Test
    public void fullConverterDeliversAPacketToASinkBesideItAndKeepsWhatTheNetReturns()
    {
        TileEntityElectricConverter converter = converter(0, 1000);
        Battery beside = battery(1, 12);
        Battery away = battery(3, 100);
        // In one tick the sink at x 1, beside the converter, takes 12 of a 32 packet. The 20 it
        // hands back stays in the converter, so energy falls to 1000 - 12 = 988. The sink at x 3
        // is not adjacent and keeps its 100 room.
        tick(1);
        assertEquals(0, beside.room);
        assertEquals(100, away.room);
        assertEquals(988, converter.energy);
    }

    @Test
    public void brokenConverterLeavesTheNetAndTakesNoMoreEnergy()
    {
        TileEntityElectricConverter broken = converter(0, 0);
        tick(1);
        // Air (block 0) breaks the first converter. The full one then placed beside that spot
        // keeps all 1000, and the broken one stays at 0.
        world.setBlock(0, 64, 0, 0);
        TileEntityElectricConverter source = converter(1, 1000);
        tick(1);
        assertEquals(0, broken.energy);
        assertEquals(1000, source.energy);
    }

    @Test
    public void electricTrainsWithinReachGainFuel()
    {
        TileEntityElectricConverter converter = converter(0, 1000);
        ElectricTrain near = new ElectricTrain(world);
        // At y 66 this train is two blocks above the converter, while the other is five blocks
        // along x. For 1000 - 900 = 100 energy the near train gains 50 fuel, and the far one gains
        // none.
        near.d(0.5D, 66.0D, 0.5D);
        ElectricTrain far = new ElectricTrain(world);
        far.d(5.5D, 64.5D, 0.5D);
        world.a(near);
        world.a(far);
        tick(1);
        assertEquals(50, near.fuelTrain);
        assertEquals(0, far.fuelTrain);
        assertEquals(900, converter.energy);
    }

    @Test
    public void livingEntityBesideItBringsLightningAndEmptiesIt()
    {
        TileEntityElectricConverter converter = converter(0, 500);
        tick(1);
        // Stored energy alone brings no lightning.
        assertTrue(world.weatherEffects.isEmpty());

        yw visitor = new yw(world);
        // At x 1.5 the visitor stands in the block next to the converter. One tick then brings a
        // lightning bolt and drains all 500.
        visitor.d(1.5D, 65.62D, 0.5D);
        world.a(visitor);
        tick(1);
        assertTrue(world.weatherEffects.get(0) instanceof LightningBolt);
        assertEquals(0, converter.energy);
    }

    @Test
    public void energyFacingAndSideFlagsSurviveASaveAndReloadAndItStillTakesEnergy() throws Exception
    {
        TileEntityElectricConverter converter = converter(2, 640);
        // Facing 3 and the Up and Front flags are set before saving, while Down stays false and
        // must come back false.
        converter.setFacing(3);
        converter.Up = true;
        converter.Front = true;
        xd reloaded = new xd();
        reloaded.load(world.save());

        TileEntityElectricConverter back = (TileEntityElectricConverter)reloaded.getTileEntity(2, 64, 0);
        assertEquals(640, back.energy);
        assertEquals(3, back.getFacing());
        assertTrue(back.Up && back.Front && !back.Down);
        // After the reload it still takes a whole 32 packet with nothing returned: 640 + 32 = 672,
        // below the 1000 capacity.
        assertEquals(0, back.injectEnergy(Direction.XN, 32));
        assertEquals(672, back.energy);
    }
}
