package ic2.api;

/** Stand-in for the IC2 API's direction: the six neighbours of a block, paired with their opposites. */
public enum Direction
{
    XN(-1, 0, 0, 4), XP(1, 0, 0, 5), YN(0, -1, 0, 0), YP(0, 1, 0, 1), ZN(0, 0, -1, 2), ZP(0, 0, 1, 3);

    final int dx, dy, dz;
    private final int side;

    Direction(int dx, int dy, int dz, int side)
    {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.side = side;
    }

    /** The game's side value: 0 down, 1 up, 2 -z, 3 +z, 4 -x, 5 +x. */
    public int toSideValue()
    {
        return side;
    }

    Direction opposite()
    {
        return values()[ordinal() ^ 1];
    }
}
