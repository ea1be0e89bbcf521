package unnamed;

/** Stand-in for the game's living entity. */
public class LivingEntity extends Entity
{
    public LivingEntity(xd world)
    {
        super(world);
    }
}
