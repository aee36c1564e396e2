/*
 * Runs on the IntentService worker thread, where the blocking token request is allowed. It fetches
 * the token, keeps it in a static field, posts it for the stored user and then subscribes topics.
 * The upload is asynchronous, so its callback may set the sent flag after subscribeTopics has
 * already run. Any exception thrown inside the try block clears the flag.
 */
package gcm;

import Retrofit.Retrofit_API;

import Utils.Constant;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Gets this device's push token, keeps it in Utils_GCM.Registration_Token, sends it to the
 * backend for the stored user and subscribes the chat topic. "sentTokenToServer" in the default
 * preferences tells whether the backend accepted the token.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /** The push project's sender id that tokens are issued for. */
    private static final String SENDER_ID = "24";
    private static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Blocks until the token is issued and throws on failure, which sends control to the
            // catch below.
            String token = InstanceID.getInstance(this).getToken(SENDER_ID, "GCM", null);
            Log.d(TAG, "GCM Registration Token: " + token);
            Utils_GCM.Registration_Token = token;

            sendRegistrationToServer(token, sharedPreferences);
            Utils_GCM.subscribeTopics(token, getApplicationContext());
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
        }
    }

    private void sendRegistrationToServer(String token, final SharedPreferences sharedPreferences) {
        SharedPreferences prefs = getSharedPreferences("UserPref", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<String, String>();
        // Appending an empty string turns the constant into text, whatever its type.
        params.put("AppId", Constant.APP_ID + "");
        // Without a stored Tid, the user id sent is "0".
        params.put("userId", prefs.getString("Tid", "0"));
        params.put("token", token);

        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(Constant.ENDPOINT).build();
        Retrofit_API api = adapter.create(Retrofit_API.class);
        // Returns at once; the result only reaches the preferences through these callbacks.
        api.AddToken(params, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, true).apply();
            }

            @Override
            public void failure(RetrofitError error) {
                sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
            }
        });
    }
}
