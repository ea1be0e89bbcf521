package WelvoRio;

import net.minecraft.client.Minecraft;
import org.junit.Before;
import unnamed.Block;
import unnamed.Entity;
import unnamed.Item;
import unnamed.ModLoader;
import unnamed.aan;
import unnamed.mod_Train;
import unnamed.xd;
import unnamed.yw;

/** The game's part for the tests: the loaded mod, a world with a rail along x at y 64, and the local player. */
public abstract class TrainGame
{
    protected xd world;
    protected yw player;
    protected Minecraft game;

    @Before
    public void startGame() throws Exception
    {
        if (mod_Train.inst == null)
        {
            ModLoader.loadMod("unnamed.mod_Train");
        }
        world = new xd();
        player = new yw(world);
        world.a(player);
        game = new Minecraft(world, player);
    }

    /** Uses the cart item on a rail at (x, 64, 0), as a player does, and returns the cart it placed. */
    protected <T extends Entity> T place(Item item, int x)
    {
        world.setBlock(x, 64, 0, Block.rail.id);
        item.onItemUse(new aan(item), player, world, x, 64, 0, 1);
        return (T)world.entities.get(world.entities.size() - 1);
    }

    /** A player riding the cart (not the local one, whose keyboard the tick would read). */
    protected yw rider(Entity cart, double forward)
    {
        yw rider = new yw(world);
        world.a(rider);
        rider.h(cart);
        rider.r = forward;
        return rider;
    }

    protected void tick(int ticks)
    {
        for (int tick = 0; tick < ticks; tick++)
        {
            game.runTick();
        }
    }

    protected static double speed(Entity cart)
    {
        return Math.sqrt(cart.r * cart.r + cart.t * cart.t);
    }
}
