package unnamed;

/** Stand-in for the game's axis-aligned box. */
public class BoundingBox
{
    /**
     * These bounds are final, while the game's box keeps public bounds that can be changed in
     * place.
     */
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    private BoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public static BoundingBox create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public BoundingBox expand(double dx, double dy, double dz)
    {
        return new BoundingBox(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public boolean intersects(BoundingBox other)
    {
        return other.maxX > minX && other.minX < maxX && other.maxY > minY && other.minY < maxY
            && other.maxZ > minZ && other.minZ < maxZ;
    }
}
