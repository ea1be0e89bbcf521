package WelvoRio.API;

import WelvoRio.RollingStock.EntityRollingStock;

import unnamed.Item;
import unnamed.aan;
import unnamed.xd;

/** Base of the diesel locomotives: their one slot takes lava buckets as fuel and water buckets as coolant. */
public abstract class DieselTrain extends EntityRollingStock
{
    public DieselTrain(xd world)
    {
        super(world);
        inventorySize = 1;
        setCustomSpeed(0);
    }

    /** Returns what slot 0 holds afterwards. A lava bucket gives a coal's worth of fuel once none is left. */
    public aan checkInvent(aan slot0)
    {
        if (slot0 != null && slot0.c == Item.bucketLava.id && fuelTrain <= 0)
        {
            fuelTrain = 400 / getFuelConsumption();
            return new aan(Item.bucketEmpty);
        }
        return fillTank(slot0);
    }

    public abstract double setCustomSpeed(double speed);

    public abstract int getFuelConsumption();
}
