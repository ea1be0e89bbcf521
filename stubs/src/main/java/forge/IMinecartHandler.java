package forge;

import unnamed.ama;
import unnamed.yw;

/** Stand-in for Forge's minecart handler: decides whether a player's interaction with a cart goes ahead. */
public interface IMinecartHandler
{
    boolean onMinecartInteract(ama cart, yw player);
}
