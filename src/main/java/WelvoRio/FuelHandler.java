package WelvoRio;

/**
 * Fuel and water use. *_FUEL: one coal (or the diesel's lava bucket) lasts 400 / *_FUEL fuel units, and a
 * running locomotive uses about one unit every four ticks. *_WATER: each fuel unit uses one unit of water
 * with a chance of 1 in *_WATER.
 */
public class FuelHandler
{
    public static int CHEREPANOV_FUEL = 2;
    public static int CHEREPANOV_WATER = 4;
    public static int FORNEY_FUEL = 2;
    public static int FORNEY_WATER = 3;
    public static int HEAVYSTEAM_FUEL = 4;
    public static int HEAVYSTEAM_WATER = 2;
    public static int SHUNTER_FUEL = 1;
    public static int MOGUL_FUEL = 3;
    public static int MOGUL_WATER = 3;
    public static int SMALL_STEAM_EU_FUEL = 2;
    public static int SMALL_STEAM_EU_WATER = 5;
}
