package WelvoRio;

import unnamed.Entity;
import unnamed.ModLoader;

/** Sends a locomotive's keys from a multiplayer client to the server, where mod_Train applies them. */
public class KeyHandler
{
    public static final String CHANNEL = "TrainKeys";

    private final Entity cart;

    public KeyHandler(Entity cart)
    {
        this.cart = cart;
    }

    public void sendKeyControlsPacket(int key)
    {
        ModLoader.sendPacket(cart.k, CHANNEL, new int[] {cart.f, key});
    }
}
