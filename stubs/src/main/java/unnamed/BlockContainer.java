package unnamed;

/** Stand-in for the game's block that holds a tile entity: the world asks it for one when it is placed. */
public abstract class BlockContainer extends Block
{
    public BlockContainer(int id)
    {
        super(id);
    }

    public abstract TileEntityBase createTileEntity();
}
