package WelvoRio.API;

/**
 * Marks an electric train, which must be an EntityRollingStock: the electric converter adds to the fuel of
 * those within its reach. Addon trains implement it; the mod itself has none.
 */
public interface IElectricTrain
{
}
