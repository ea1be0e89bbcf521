package unnamed;

/** Stand-in for the game's block, with the game's rail. */
public class Block
{
    public static final Block[] byId = new Block[4096];
    public static final Block rail = new Block(66);

    public final int id;

    public Block(int id)
    {
        this.id = id;
        byId[id] = this;
    }
}
