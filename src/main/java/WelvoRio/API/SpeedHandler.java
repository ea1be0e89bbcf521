package WelvoRio.API;

/** Default top speeds of the locomotives, in km/h. */
public class SpeedHandler
{
    public static double CHEREPANOV = 10.0D;
    public static double FORNEY = 25.0D;
    public static double HEAVYSTEAM = 40.0D;
    public static double SHUNTER = 20.0D;
    public static double MOGUL = 35.0D;
    public static double STEAM = 30.0D;
}
