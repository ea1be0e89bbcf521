package unnamed;

import WelvoRio.Inventory.TileEntityElectricConverter;

/** The electric converter's block: stores 1000 energy units, takes 32 and gives 32 at a time. */
public class BlockElectricConverter extends BlockContainer
{
    public BlockElectricConverter(int id)
    {
        super(id);
    }

    public TileEntityBase createTileEntity()
    {
        return new TileEntityElectricConverter(1000, 32, 32);
    }
}
