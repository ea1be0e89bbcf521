package forge;

import java.util.HashMap;
import java.util.Map;
import unnamed.BaseMod;
import unnamed.aan;
import unnamed.ama;

/** Stand-in for Forge's registry: the item of each cart class, minecart handlers and GUI handlers. */
public class MinecraftForge
{
    public static final Map<Class, aan> cartItems = new HashMap<Class, aan>();
    public static final Map<BaseMod, IGuiHandler> guiHandlers = new HashMap<BaseMod, IGuiHandler>();

    public static void registerMinecart(Class cart, aan item)
    {
        cartItems.put(cart, item);
    }

    /** A copy of the stack registered for the cart's class, or null. */
    public static aan getItemForCart(ama cart)
    {
        aan item = cartItems.get(cart.getClass());
        return item == null ? null : new aan(item.c, item.a, item.i());
    }

    public static void registerMinecartHandler(IMinecartHandler handler)
    {
        ForgeHooks.minecartHandlers.add(handler);
    }

    public static void setGuiHandler(BaseMod mod, IGuiHandler handler)
    {
        guiHandlers.put(mod, handler);
    }
}
