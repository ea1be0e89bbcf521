package ic2.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import unnamed.TileEntityBase;
import unnamed.xd;

/**
 * Stand-in for the IC2 API's energy net, one per world: it delivers a source's energy to the registered sinks
 * beside it that demand energy and accept it, one after another.
 */
public class EnergyNet
{
    private static final Map<xd, EnergyNet> nets = new WeakHashMap<xd, EnergyNet>();
    private final List<TileEntityBase> tiles = new ArrayList<TileEntityBase>();

    public static EnergyNet getForWorld(xd world)
    {
        EnergyNet net = nets.get(world);
        if (net == null)
        {
            net = new EnergyNet();
            nets.put(world, net);
        }
        return net;
    }

    public void addTileEntity(TileEntityBase tile)
    {
        tiles.add(tile);
    }

    public void removeTileEntity(TileEntityBase tile)
    {
        tiles.remove(tile);
    }

    /** Sends the amount from the source; returns what could not be delivered. */
    public int emitEnergyFrom(IEnergySource source, int amount)
    {
        TileEntityBase from = (TileEntityBase)source;
        for (Direction direction : Direction.values())
        {
            for (TileEntityBase tile : tiles)
            {
                if (amount > 0 && tile instanceof IEnergySink && tile.x == from.x + direction.dx
                    && tile.y == from.y + direction.dy && tile.z == from.z + direction.dz)
                {
                    IEnergySink sink = (IEnergySink)tile;
                    if (sink.demandsEnergy() && source.emitsEnergyTo(tile, direction)
                        && sink.acceptsEnergyFrom(from, direction.opposite()))
                    {
                        amount = sink.injectEnergy(direction.opposite(), amount);
                    }
                }
            }
        }
        return amount;
    }
}
