package WelvoRio;

/** Ticks a locomotive may burn fuel without water before it explodes (0 or less: never), and the blast. */
public class HandleOverheating
{
    public static int CHEREPANOV_HEATINGTIME = 400;
    public static int CHEREPANOV_EXPLOSION_RADIUS = 2;
    public static int FORNEY_HEATINGTIME = 600;
    public static int HEAVY_STEAM_HEATINGTIME = 800;
    public static int HEAVY_STEAM_EXPLOSION_RADIUS = 5;
    public static int SHUNTER_HEATINGTIME = 1200;
    public static int SHUNTER_EXPLOSION_RADIUS = 4;
    public static int MOGUL_HEATINGTIME = 600;
    public static int SMALL_STEAM_EU_HEATINGTIME = 600;
    public static int SMALL_STEAM_EXPLOSION_RADIUS = 3;
}
