package unnamed;

/** Stand-in for ModLoader's mod base class. */
public abstract class BaseMod
{
    /** Called once when ModLoader loads the mod. */
    public abstract void load();

    /** A packet on a channel the mod registered, arrived at the server's world. */
    public void receivePacket(xd world, String channel, int[] data)
    {
    }
}
