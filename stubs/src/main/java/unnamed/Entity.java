package unnamed;

import java.util.Random;

/**
 * Stand-in for the game's entity: position, motion, riding, watched values and the hooks the game calls
 * (tick, interact, attack, save). Only the members the mod uses are here.
 */
public class Entity
{
    private static int nextId = 0;

    /** id, world, position, motion and previous position */
    public int f = nextId++;
    public xd k;
    public double o, p, q;
    public double r, s, t;
    public double l, m, n;
    /** y-offset, height and width */
    public float H = 0.0F;
    public float J = 1.8F;
    public float width = 0.6F;
    /** dead */
    public boolean G;
    public Random U = new Random();
    /** rider and ridden entity */
    public Entity i;
    public Entity j;
    public DataWatcher ac = new DataWatcher();

    public Entity(xd world)
    {
        k = world;
        b();
    }

    /** Declares the watched values. */
    protected void b()
    {
    }

    public void d(double x, double y, double z)
    {
        o = x;
        p = y;
        q = z;
    }

    /** The y offset of this entity when it rides. */
    public double P()
    {
        return H;
    }

    /** Mounts the entity; mounting the entity already ridden dismounts. */
    public void h(Entity entity)
    {
        if (j != null)
        {
            j.i = null;
        }
        j = j == entity ? null : entity;
        if (j != null)
        {
            j.i = this;
        }
    }

    /** Drops the stack as an item entity. */
    public fq a(aan stack, float yOffset)
    {
        fq item = new fq(k, o, p + yOffset, q, stack);
        k.a(item);
        return item;
    }

    /** One tick. */
    public void J_()
    {
        l = o;
        m = p;
        n = q;
    }

    /** Places the rider. */
    public void i_()
    {
        i.d(o, p + l() + i.P(), q);
    }

    /** The rider's y offset above this entity. */
    public double l()
    {
        return J * 0.75D;
    }

    public void A()
    {
        G = true;
    }

    /** Attacked: a plain entity takes no damage. */
    public boolean a(md source, int amount)
    {
        return false;
    }

    /** Writes the entity's own fields. */
    protected void b(ady tag)
    {
    }

    /** Reads the entity's own fields. */
    protected void a(ady tag)
    {
    }

    /** Interact: a plain entity does nothing. */
    public boolean c(yw player)
    {
        return false;
    }

    public BoundingBox getBoundingBox()
    {
        return BoundingBox.create(o - width / 2, p - H, q - width / 2, o + width / 2, p - H + J, q + width / 2);
    }
}
