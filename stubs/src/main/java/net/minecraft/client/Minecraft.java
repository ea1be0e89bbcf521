package net.minecraft.client;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import unnamed.xd;
import unnamed.yw;

/**
 * Stand-in for the game's client: the local player {@code h}, the open screen and the world. When a display is
 * there it can open a small LWJGL window; each tick then processes the window's messages, and the forward key
 * (W) gives the player a forward motion, as the game does. Nothing is drawn.
 */
public class Minecraft
{
    public static Minecraft theMinecraft;

    public yw h;
    public Object currentScreen;
    public xd theWorld;
    private boolean window;

    public Minecraft(xd world, yw player)
    {
        theWorld = world;
        h = player;
        theMinecraft = this;
    }

    /** Opens the window (with its keyboard); false when there is no display or no LWJGL natives. */
    public boolean openWindow()
    {
        if (System.getenv("DISPLAY") == null)
        {
            return false;
        }
        try
        {
            Display.setDisplayMode(new DisplayMode(320, 240));
            Display.setTitle("Train");
            Display.create();
            return window = true;
        }
        catch (LWJGLException | UnsatisfiedLinkError e)
        {
            System.out.println("no window: " + e);
            return false;
        }
    }

    public void closeWindow()
    {
        if (window)
        {
            Display.destroy();
        }
    }

    /** One game tick. */
    public void runTick()
    {
        if (window)
        {
            Display.processMessages();
            // rounded as the game's sine table, which is exact on the axes
            double speed = Keyboard.isKeyDown(Keyboard.KEY_W) ? 0.1D : 0.0D;
            h.r = Math.rint(-Math.sin(Math.toRadians(h.yaw)) * 1.0E6D) / 1.0E6D * speed;
            h.t = Math.rint(Math.cos(Math.toRadians(h.yaw)) * 1.0E6D) / 1.0E6D * speed;
        }
        theWorld.tick();
    }
}
