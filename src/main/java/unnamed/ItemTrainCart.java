/*
 * Turns a cart item into its cart. Used on a rail block, it builds the cart class given at
 * construction, by reflection, on the server side only. It then takes one item from the stack on
 * both sides.
 */
package unnamed;

/** A cart's item: used on a rail, it places its cart there and is used up. */
public class ItemTrainCart extends Item
{
    /**
     * The class needs a public constructor taking the world and x, y, z as doubles, which is
     * looked up on every use.
     */
    private final Class cart;

    public ItemTrainCart(int id, Class cart)
    {
        super(id);
        this.cart = cart;
    }

    public boolean onItemUse(aan stack, yw player, xd world, int x, int y, int z, int side)
    {
        if (world.getBlockId(x, y, z) != Block.rail.id)
        {
            return false;
        }
        if (!world.F)
        {
            try
            {
                // The 0.5 offsets centre the cart in the block, so using the item on (0, 64, 5)
                // places it at x 0.5.
                world.a((Entity)cart.getConstructor(xd.class, double.class, double.class, double.class)
                    .newInstance(world, x + 0.5D, y + 0.5D, z + 0.5D));
            }
            catch (ReflectiveOperationException e)
            {
                // A class without that constructor fails here, when the item is first used.
                throw new IllegalStateException(e);
            }
        }
        // The count drops even on the client, where no cart was built.
        stack.a--;
        return true;
    }
}
