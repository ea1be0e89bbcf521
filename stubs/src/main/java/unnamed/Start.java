package unnamed;

import forge.MinecraftForge;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.client.Minecraft;

/**
 * The stand-in game's start, and the README's example: loads mod_Train through ModLoader, makes a world with
 * a straight rail and a player, uses the named cart's item on the rail, fills the cart, seats the player and
 * runs the game loop at 20 ticks a second, printing the cart and what the world recorded each second.
 * Usage: Start cart [seconds]. With a display the game opens a window and reads its keyboard.
 */
public class Start
{
    public static void main(String[] args) throws Exception
    {
        ModLoader.loadMod("unnamed.mod_Train");
        Class type = args.length > 0 ? ModLoader.entityClasses.get(args[0]) : null;
        if (type == null)
        {
            System.out.println("carts: " + ModLoader.entityClasses.keySet());
            return;
        }
        int seconds = args.length > 1 ? Integer.parseInt(args[1]) : 10;

        xd world = new xd();
        for (int x = 0; x < 2000; x++)
        {
            world.setBlock(x, 64, 0, Block.rail.id);
        }
        yw player = new yw(world);
        player.d(8.5D, 65.62D, 1.5D);
        player.yaw = -90.0F;
        world.a(player);
        Minecraft game = new Minecraft(world, player);
        boolean window = game.openWindow();

        aan item = MinecraftForge.cartItems.get(type);
        Item.byId[item.c].onItemUse(new aan(item.c, 1, item.i()), player, world, 10, 64, 0, 1);
        ama cart = (ama)world.entities.get(world.entities.size() - 1);

        // Water goes where the cart takes it (slot 1 of a steam locomotive, else slot 0), then the fuel:
        // coal, or lava for a diesel's single slot.
        int waterSlot = cart.isPoweredCart() && cart.a() > 1 ? 1 : 0;
        cart.a(waterSlot, new aan(Item.bucketWater));
        world.tick();
        cart.a(cart.a() > 1 ? 1 - waterSlot : 0, cart.a() > 1 ? new aan(Item.coal.id, 16, 0) : new aan(Item.bucketLava));

        // A right click seats the player in a locomotive and opens a tender's screen.
        if (window || !cart.canBeRidden())
        {
            cart.c(player);
        }
        else
        {
            System.out.println("no display: no keyboard to drive with, so the player stays beside the track");
        }

        long next = System.currentTimeMillis();
        for (int tick = 1; tick <= seconds * 20 && !cart.G; tick++)
        {
            game.runTick();
            if (tick % 20 == 0)
            {
                System.out.printf("%3ds x=%.2f speed=%.1f km/h fuel=%d water=%d sounds=%s particles=%s explosions=%s weather=%d screen=%s%n",
                    tick / 20, cart.o, Math.sqrt(cart.r * cart.r + cart.t * cart.t) * 72.0D,
                    type.getField("fuelTrain").getInt(cart), type.getField("stored").getInt(cart),
                    count(world.sounds), count(world.particles), world.explosions, world.weatherEffects.size(),
                    game.currentScreen instanceof GuiChest ? ((GuiChest)game.currentScreen).inventory.c() : "none");
                world.sounds.clear();
                world.particles.clear();
                world.explosions.clear();
                world.weatherEffects.clear();
            }
            next += 50;
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
        System.out.println(cart.G ? "the cart is gone: " + world.explosions : "done");
        game.closeWindow();
    }

    private static Map<String, Integer> count(List<String> names)
    {
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (String name : names)
        {
            counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
        }
        return counts;
    }
}
