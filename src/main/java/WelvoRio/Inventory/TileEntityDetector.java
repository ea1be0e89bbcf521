/*
 * Tile entity with a public meta field starting at 6; its NBT read and write do nothing, so
 * nothing is saved.
 */
package WelvoRio.Inventory;

import unnamed.NbtCompound;
import unnamed.TileEntityBase;

public class TileEntityDetector extends TileEntityBase
{

    public int meta = 6;

    public TileEntityDetector()
    {

    }

    public void readFromNBT(NbtCompound tagCompound)
    {

    }

    public void writeToNBT(NbtCompound tagCompound)
    {

    }

}
