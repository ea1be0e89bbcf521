package WelvoRio.RollingStock;

import WelvoRio.KeyHandler;

import unnamed.Item;
import unnamed.aan;
import unnamed.ama;
import unnamed.xd;

/**
 * Base of the mod's rolling stock: fuel, the water tank, the coupling state the carts save, and what the
 * steam and diesel locomotives share (inventory, top speed, keys, overheating). Stock without a motor has
 * no top speed and does not overheat.
 */
public abstract class EntityRollingStock extends ama
{
    public int fuelTrain;
    public int numberOfTrains;
    public int ID;
    public boolean isAttached;
    public boolean linked;
    public double Link1;
    public double Link2;

    public int stored;
    public int maxTank = 500;

    public aan[] locoInvent;
    public int inventorySize;
    public double locoMaxSpeed;
    // km/h to blocks per tick: one block a tick is 20 m/s
    public double speedDivider = 72.0D;
    public boolean canBeAdjusted;
    public KeyHandler keyHandler = new KeyHandler(this);
    public int overheat;

    public EntityRollingStock(xd world)
    {
        super(world);
    }

    /** Takes up to max units of water from the tank; returns how many it took (or would take). */
    public int empty(int max, boolean doEmpty)
    {
        int drained = Math.min(max, stored);
        if (doEmpty)
        {
            stored -= drained;
        }
        return drained;
    }

    /** A water bucket adds 100 units when they fit and comes back empty; anything else comes back as it is. */
    public aan fillTank(aan stack)
    {
        if (stack != null && stack.c == Item.bucketWater.id && stored + 100 <= maxTank)
        {
            stored += 100;
            return new aan(Item.bucketEmpty);
        }
        return stack;
    }

    public abstract float getOptimalDistance(ama cart);

    public boolean canBeAdjusted(ama cart)
    {
        return canBeAdjusted;
    }

    /** Applies a key: 4 accelerate, 5 brake, 7 inventory, 8 horn. */
    public void pressKey(int key)
    {
    }

    public double getCustomSpeed()
    {
        return Double.POSITIVE_INFINITY;
    }

    public boolean canOverheat()
    {
        return false;
    }

    public int getOverheatTime()
    {
        return 0;
    }

    public int getExplosionRadius()
    {
        return 0;
    }

    /**
     * Caps the horizontal speed at getCustomSpeed(). On the server, burning fuel with no water stored heats
     * the stock one step a tick and water cools it to 0; past getOverheatTime() steps it explodes.
     */
    public void J_()
    {
        double speed = Math.sqrt(r * r + t * t);
        if (speed > getCustomSpeed())
        {
            r *= getCustomSpeed() / speed;
            t *= getCustomSpeed() / speed;
        }
        if (!k.F && canOverheat())
        {
            if (stored > 0)
            {
                overheat = 0;
            }
            else if (fuelTrain > 0)
            {
                overheat++;
            }
            if (overheat > getOverheatTime())
            {
                k.createExplosion(this, o, p, q, getExplosionRadius());
                A();
            }
        }
        super.J_();
    }
}
