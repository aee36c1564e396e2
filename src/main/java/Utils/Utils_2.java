package Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Time formatting for the player and the playlists, the app locale switch and the Facebook avatar URL.
 */
public class Utils_2
{
    /** Formats a duration in milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String milliSecondsToTimer(long milliseconds)
    {
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (milliseconds % (1000 * 60)) / 1000;
        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + secondsString;
        }
        return minutes + ":" + secondsString;
    }

    /** Turns a progress percentage into a position in milliseconds within totalDuration. */
    public static int progressToTimer(int progress, int totalDuration)
    {
        return (int) ((long) progress * totalDuration / 100);
    }

    /** Switches the resources of the context (and the app's) to the given language, e.g. "ar" or "en_US". */
    public static void changeLang(String lang, Context context)
    {
        String[] parts = lang.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        Resources appRes = context.getApplicationContext().getResources();
        if (appRes != res) {
            appRes.updateConfiguration(config, appRes.getDisplayMetrics());
        }
    }

    public static String getUrlFacebookUserAvatar(String facebookId)
    {
        return "https://graph.facebook.com/" + facebookId + "/picture?type=large";
    }
}
