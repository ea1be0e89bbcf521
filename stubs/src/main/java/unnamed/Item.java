package unnamed;

/** Stand-in for the game's item, with the game's items the mod uses. */
public class Item
{
    public static final Item[] byId = new Item[32000];
    public static final Item coal = new Item(263);
    public static final Item bucketEmpty = new Item(325);
    public static final Item bucketWater = new Item(326);
    public static final Item bucketLava = new Item(327);

    public final int id;

    public Item(int id)
    {
        this.id = id;
        byId[id] = this;
    }

    /** Used by a player on a block; true when it did something. */
    public boolean onItemUse(aan stack, yw player, xd world, int x, int y, int z, int side)
    {
        return false;
    }
}
