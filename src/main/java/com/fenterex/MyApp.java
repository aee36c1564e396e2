/*
 * Application subclass that starts Fresco and the Facebook SDK and logs signing key hashes. It
 * lazily creates one audio HttpProxyCacheServer and one analytics Tracker. Both are kept on the
 * application instance and reused on later calls.
 */
package com.fenterex;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import audiocache.HttpProxyCacheServer;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyApp extends Application {

    private Tracker mTracker;
    private static final String TAG = "MainActivity";
    public static final boolean DEVELOPER_MODE = false;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    Context context;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private HttpProxyCacheServer proxy;


    /**
     * Reaches the instance through getApplicationContext, so any Context from this app works; the
     * first call builds the proxy and later calls return the same one.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApp app = (MyApp) context.getApplicationContext();

        HttpProxyCacheServer server ;
        if (app.proxy == null)
        {
            server = app.newProxy();
             app.proxy = server;
        }else {
             server = app.proxy;
        }
        return server;
    }

    @Override
	public void onCreate(){
		super.onCreate();
        // Runs in Application.onCreate, which Android calls before any activity is created, so
        // Fresco is ready before views that use it are built.
        Fresco.initialize(this);
        FacebookSdk.sdkInitialize(this);

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.fenterex",
                    PackageManager.GET_SIGNATURES);
            // For each signing certificate, logs the Base64 SHA digest; a missing package or
            // digest algorithm is silently ignored and startup continues.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
                }
            } catch (PackageManager.NameNotFoundException e) {

            } catch (NoSuchAlgorithmException e) {

        }

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("sentTokenToServer", false);
            }
        };
	}

    /**
     * Synchronized so that concurrent first calls build only one Tracker from the global_tracker
     * configuration.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }




    private HttpProxyCacheServer newProxy() {
            return new HttpProxyCacheServer.Builder(this)
                    .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                    .build();
        }
}
