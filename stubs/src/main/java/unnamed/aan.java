package unnamed;

/** Stand-in for the game's item stack: count {@code a}, item id {@code c} and damage. */
public class aan
{
    public int a;
    public int c;
    private int damage;

    public aan(Item item)
    {
        this(item.id, 1, 0);
    }

    public aan(int id, int count, int damage)
    {
        this.c = id;
        this.a = count;
        this.damage = damage;
    }

    public int i()
    {
        return damage;
    }

    /** Splits count items off this stack. */
    public aan a(int count)
    {
        a -= count;
        return new aan(c, count, damage);
    }

    public ady b(ady tag)
    {
        tag.a("id", (short)c);
        tag.a("Count", (byte)a);
        tag.a("Damage", (short)damage);
        return tag;
    }

    public static aan a(ady tag)
    {
        return new aan(tag.e("id"), tag.d("Count"), tag.e("Damage"));
    }
}
