package unnamed;

import forge.MinecraftForge;
import net.minecraft.client.Minecraft;

/** Stand-in for the game's player: where it faces, and the screens a mod opens for it. */
public class yw extends LivingEntity
{
    /** facing, in degrees: 0 is +z, -90 is +x */
    public float yaw;

    public yw(xd world)
    {
        super(world);
        H = 1.62F;
    }

    /** Asks the mod's GUI handler for the screen and shows it. */
    public void openGui(BaseMod mod, int id, xd world, int x, int y, int z)
    {
        Object screen = MinecraftForge.guiHandlers.get(mod).getGuiElement(id, this, world, x, y, z);
        if (screen != null)
        {
            Minecraft.theMinecraft.currentScreen = screen;
        }
    }
}
