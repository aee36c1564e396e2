/*
 * Adds or removes a registration token's subscription to the chat topic named by the first app
 * config entry. Each call starts a new thread for the network work and returns at once, so the
 * caller cannot tell when it finishes. Failures are only printed, and the declared IOException is
 * never thrown by these methods themselves.
 */
package gcm;

import Utils.Constant;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;

import java.io.IOException;

public class Utils_GCM {

    public static String Registration_Token = "";


    public static void unsubscribeTopics(final String token,final Context c) throws IOException {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GcmPubSub pubSub = GcmPubSub.getInstance(c);
                    String topic_Name = Constant.GetAppConfig(c).getAppConfig().get(0).getChattopic();
                    // The topic path must match the "/topics/" prefix that MyGcmListenerService
                    // checks against.
                    pubSub.unsubscribe(token, "/topics/" + topic_Name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }
    public static void subscribeTopics(final String token, final Context c) throws IOException {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GcmPubSub pubSub = GcmPubSub.getInstance(c);
                    String topic_Name = Constant.GetAppConfig(c).getAppConfig().get(0).getChattopic();
                    Log.d("topic_Name", topic_Name);
                    pubSub.subscribe(token, "/topics/"+topic_Name, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }
}
