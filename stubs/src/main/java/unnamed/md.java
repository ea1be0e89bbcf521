package unnamed;

/** Stand-in for the game's damage source. */
public class md
{
    public final String name;

    public md(String name)
    {
        this.name = name;
    }
}
