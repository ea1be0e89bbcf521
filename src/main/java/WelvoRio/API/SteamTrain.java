package WelvoRio.API;

import WelvoRio.HandleOverheating;
import WelvoRio.RollingStock.EntityRollingStock;

import unnamed.Item;
import unnamed.aan;
import unnamed.xd;

/** Base of the steam locomotives: slot 0 holds coal, slot 1 water buckets. */
public abstract class SteamTrain extends EntityRollingStock
{
    public int waterConsumption;

    public SteamTrain(xd world)
    {
        super(world);
        inventorySize = 2;
        waterConsumption = getWaterConsumption();
        setCustomSpeed(0);
    }

    /** Fuel units one item gives: a coal lasts 400 / getFuelConsumption(), anything else 0. */
    public int steamFuelLast(aan stack)
    {
        return stack != null && stack.c == Item.coal.id ? 400 / getFuelConsumption() : 0;
    }

    /** With no fuel left, burns one item from slot 0; a water bucket in slot 1 fills the tank. */
    public void checkInvent(aan fuel, aan water, SteamTrain train)
    {
        if (train.fuelTrain <= 0 && train.steamFuelLast(fuel) > 0)
        {
            train.fuelTrain = train.steamFuelLast(fuel);
            train.a(0, 1);
        }
        aan bucket = train.fillTank(water);
        if (bucket != water)
        {
            train.a(1, bucket);
        }
    }

    public int getExplosionRadius()
    {
        return HandleOverheating.SMALL_STEAM_EXPLOSION_RADIUS;
    }

    public abstract boolean isFuelled();

    public abstract int c_2(int i);

    protected abstract void updateFuelTrain();

    protected abstract void Smoke();

    public abstract double setCustomSpeed(double speed);

    public abstract int getWaterConsumption();

    public abstract int getFuelConsumption();
}
