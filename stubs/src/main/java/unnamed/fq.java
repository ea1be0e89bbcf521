package unnamed;

/** Stand-in for the game's item entity: a dropped stack. */
public class fq extends Entity
{
    public final aan stack;

    public fq(xd world, double x, double y, double z, aan stack)
    {
        super(world);
        d(x, y, z);
        this.stack = stack;
        J = 0.25F;
        width = 0.25F;
    }
}
