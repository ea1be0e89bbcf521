package unnamed;

/** Stand-in for the game's inventory interface. */
public interface io
{
    /** size */
    int a();

    /** the stack in a slot */
    aan k_(int slot);

    /** takes up to count items from a slot */
    aan a(int slot, int count);

    /** takes the whole stack when the screen closes */
    aan b(int slot);

    /** sets a slot */
    void a(int slot, aan stack);

    /** name */
    String c();

    /** stack limit */
    int d();

    /** opened */
    void e();

    /** closed */
    void f();
}
