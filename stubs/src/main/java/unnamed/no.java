package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's tag list. */
public class no
{
    /**
     * Holds only compounds, unlike the game's list, which takes any tag type.
     */
    private final List<ady> tags = new ArrayList<ady>();

    public void a(ady tag)
    {
        tags.add(tag);
    }

    public int d()
    {
        return tags.size();
    }

    public ady a(int index)
    {
        return tags.get(index);
    }
}
