package unnamed;

import java.util.List;

/**
 * Stand-in for the game's minecart, with Forge's cart methods. Its tick moves the cart by its motion; there is
 * no rail geometry and no friction. The rolling amplitude, rolling direction and damage live in the watched
 * values 17, 18 and 19 that the cart declares.
 */
public abstract class ama extends Entity implements io
{
    public boolean beenAttacked;

    public ama(xd world)
    {
        super(world);
        H = 0.35F;
        J = 0.7F;
        width = 0.98F;
    }

    public void J_()
    {
        super.J_();
        d(o + r, p + s, q + t);
    }

    /** rolling direction */
    public void h(int direction)
    {
        ac.set(18, direction);
    }

    public int r()
    {
        return ac.getInt(18);
    }

    /** rolling amplitude */
    public void d(int amplitude)
    {
        ac.set(17, amplitude);
    }

    public void K()
    {
        beenAttacked = true;
    }

    /** damage */
    public void c(int damage)
    {
        ac.set(19, damage);
    }

    public int o()
    {
        return ac.getInt(19);
    }

    /** stack limit */
    public int d()
    {
        return 64;
    }

    public boolean isStorageCart()
    {
        return false;
    }

    public boolean isPoweredCart()
    {
        return false;
    }

    public boolean canBeRidden()
    {
        return true;
    }

    public abstract void dropCartAsItem();

    public abstract List getItemsDropped();

    public abstract aan getCartItem();
}
