/*
 * Maps the game's short-named tag setters and getters onto the inherited tag storage, passing each
 * typed getter a default value.
 */
package unnamed;

/** Stand-in for the game's tag compound under its obfuscated names; the same storage as {@link NbtCompound}. */
public class ady extends NbtCompound
{
    public void a(String key, int value)
    {
        setInteger(key, value);
    }

    public void a(String key, byte value)
    {
        tags.put(key, value);
    }

    public void a(String key, short value)
    {
        tags.put(key, value);
    }

    public void a(String key, double value)
    {
        tags.put(key, value);
    }

    public void a(String key, boolean value)
    {
        setBoolean(key, value);
    }

    public void a(String key, no value)
    {
        tags.put(key, value);
    }

    public int f(String key)
    {
        return getInteger(key);
    }

    public byte d(String key)
    {
        return (Byte)get(key, (byte)0);
    }

    public short e(String key)
    {
        return (Short)get(key, (short)0);
    }

    public double i(String key)
    {
        return (Double)get(key, 0.0D);
    }

    public boolean o(String key)
    {
        return getBoolean(key);
    }

    public no n(String key)
    {
        return (no)get(key, new no());
    }
}
