/*
 * Reports whether the device has a connected network, by asking the ConnectivityManager of the
 * context given at construction.
 */
package Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, through the ConnectivityManager.
 */
public class Networks
{
    private Context context;

    public Networks(Context context)
    {
        this.context = context;
    }

    public boolean isInternetAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
