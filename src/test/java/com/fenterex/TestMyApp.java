package com.fenterex;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.facebook.soloader.SoLoader;

/**
 * The host's side of MyApp under Robolectric, picked up by name in place of the manifest's class:
 * Fresco's native loader runs in test mode, the ads identifier service, which the host does not
 * have, is declared unbindable, and the package carries a signing certificate as an installed app
 * does. MyApp itself runs as written.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
