package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's watched entity values (kept in step between server and clients in the game). */
public class DataWatcher
{
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    /** Declares a value. */
    public void a(int id, Object value)
    {
        values.put(id, value);
    }

    public void set(int id, Object value)
    {
        if (!values.containsKey(id))
        {
            throw new IllegalArgumentException("undeclared watched value " + id);
        }
        values.put(id, value);
    }

    public int getInt(int id)
    {
        return (Integer) values.get(id);
    }
}
