package unnamed;

/** Stand-in for the game's tile entity: its world and block, its tick, and its saved id and position. */
public class TileEntityBase
{
    public xd world;
    public int x, y, z;

    public void update()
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
