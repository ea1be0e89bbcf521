package unnamed;

/**
 * Stand-in for the game's tile entity: its world and block, its tick, its removal, and its saved id and
 * position.
 */
public class TileEntityBase
{
    public xd world;
    public int x, y, z;

    public void update()
    {
    }

    /** The game calls it when the tile entity leaves the world: its block is broken or its chunk unloads. */
    public void invalidate()
    {
    }

    public void readFromNBT(NbtCompound tag)
    {
        x = tag.getInteger("x");
        y = tag.getInteger("y");
        z = tag.getInteger("z");
    }

    public void writeToNBT(NbtCompound tag)
    {
        tag.setString("id", ModLoader.tileEntityNames.get(getClass()));
        tag.setInteger("x", x);
        tag.setInteger("y", y);
        tag.setInteger("z", z);
    }
}
