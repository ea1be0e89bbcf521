package forge;

import java.util.ArrayList;
import java.util.List;
import unnamed.ama;
import unnamed.yw;

/** Stand-in for Forge's hooks. */
public class ForgeHooks
{
    static final List<IMinecartHandler> minecartHandlers = new ArrayList<IMinecartHandler>();

    /** True when every registered handler lets the interaction go ahead (so also when there are none). */
    public static boolean onMinecartInteract(ama cart, yw player)
    {
        boolean allowed = true;
        for (IMinecartHandler handler : minecartHandlers)
        {
            allowed &= handler.onMinecartInteract(cart, player);
        }
        return allowed;
    }
}
