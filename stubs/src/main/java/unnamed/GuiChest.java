package unnamed;

/** Stand-in for the game's container screen: the inventory it shows. */
public class GuiChest
{
    public final io inventory;

    public GuiChest(io inventory)
    {
        this.inventory = inventory;
    }
}
