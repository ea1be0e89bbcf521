package ic2.api;

import unnamed.TileEntityBase;

/** Stand-in for the IC2 API's energy sink. */
public interface IEnergySink
{
    boolean isAddedToEnergyNet();

    boolean acceptsEnergyFrom(TileEntityBase emitter, Direction direction);

    boolean demandsEnergy();

    /** Takes energy arriving from the direction; returns what it could not take. */
    int injectEnergy(Direction directionFrom, int amount);
}
