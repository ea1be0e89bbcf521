package ic2.api;

import unnamed.TileEntityBase;

/** Stand-in for the IC2 API's energy source. */
public interface IEnergySource
{
    boolean isAddedToEnergyNet();

    boolean emitsEnergyTo(TileEntityBase receiver, Direction direction);

    int getMaxEnergyOutput();
}
