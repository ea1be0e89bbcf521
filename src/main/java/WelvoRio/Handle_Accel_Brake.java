package WelvoRio;

/**
 * *_ACCEL: the share of the rider's forward motion a locomotive gains on an accelerating tick. *_BRAKE: the
 * factor a braking tick leaves of its speed.
 */
public class Handle_Accel_Brake
{
    public static double CHEREPANOV_ACCEL = 0.05D;
    public static double CHEREPANOV_BRAKE = 0.9D;
    public static double FORNEY_STEAM_ACCEL = 0.1D;
    public static double FORNEY_STEAM_BRAKE = 0.92D;
    public static double HEAVY_STEAM_ACCEL = 0.06D;
    public static double HEAVY_STEAM_BRAKE = 0.95D;
    public static double SHUNTER_ACCEL = 0.12D;
    public static double SHUNTER_BRAKE = 0.9D;
    public static double MOGUL_STEAM_ACCEL = 0.08D;
    public static double MOGUL_STEAM_BRAKE = 0.93D;
    public static double SMALL_STEAM_EU_ACCEL = 0.09D;
    public static double SMALL_STEAM_EU_BRAKE = 0.92D;
}
