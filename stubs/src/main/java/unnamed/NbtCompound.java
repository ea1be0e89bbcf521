package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's tag compound under the plain names the tile entities use. Values keep their type
 * (a boolean is a byte, as in the game); a missing value reads as 0 or false.
 */
public class NbtCompound
{
    protected final Map<String, Object> tags = new HashMap<String, Object>();

    protected Object get(String key, Object missing)
    {
        Object value = tags.get(key);
        return value == null ? missing : value;
    }

    public int getInteger(String key)
    {
        return (Integer)get(key, 0);
    }

    public void setInteger(String key, int value)
    {
        tags.put(key, value);
    }

    public boolean getBoolean(String key)
    {
        return (Byte)get(key, (byte)0) != 0;
    }

    public void setBoolean(String key, boolean value)
    {
        tags.put(key, (byte)(value ? 1 : 0));
    }

    public String getString(String key)
    {
        return (String)get(key, "");
    }

    public void setString(String key, String value)
    {
        tags.put(key, value);
    }
}
