package unnamed;

/** Stand-in for the game's lightning bolt, a weather effect. */
public class LightningBolt extends Entity
{
    public LightningBolt(xd world, double x, double y, double z)
    {
        super(world);
        d(x, y, z);
    }
}
