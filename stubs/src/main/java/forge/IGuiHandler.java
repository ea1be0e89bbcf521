package forge;

import unnamed.xd;
import unnamed.yw;

/** Stand-in for Forge's GUI handler: gives the screen a mod shows for an id. */
public interface IGuiHandler
{
    Object getGuiElement(int id, yw player, xd world, int x, int y, int z);
}
