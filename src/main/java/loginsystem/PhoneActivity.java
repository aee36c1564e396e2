/*
 * Collects an optional phone number from the user and registers the stored login profile with a
 * remote service. onCreate reads the profile as JSON from the "UserPref" preferences, shows its
 * picture and username, and wires the Lunch button. The button runs requestData, which builds the
 * request from the profile and the typed phone number. On success the returned id and a logged-in
 * flag are saved, the local database is dropped and SplashScreen starts. On failure an error
 * dialog offers a retry or closing the screen. The static editor must be set in onCreate before
 * any request, since both callbacks write through it.
 */
package loginsystem;

import SyleMex.DatabaseManager;

import Retrofit.Retrofit_API;

import Utils.Constant;

import activities.SplashScreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.login.widget.ProfilePictureView;
import com.google.gson.Gson;
import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class PhoneActivity extends Activity {
    /**
     * Replaced in onCreate by the parsed profile, which can be null; requestData puts a fresh User
     * back in that case.
     */
    User user = new User();
    public static SharedPreferences prefs;
    /**
     * Static so the Retrofit callbacks reach it as PhoneActivity.editor; it is created in
     * onCreate, which always runs before the button can trigger a request.
     */
    public static SharedPreferences.Editor editor;
    String appversion;
    private DatabaseManager db;
    Bitmap bitmap;
    EditText username;
    EditText phonenumber;
    ProfilePictureView profile;
    ImageView google_profile;

    RelativeLayout Lunch;

    /**
     * Must run after setContentView, because findViewById looks the views up in the layout set
     * there.
     */
    void Init() {
        username = (EditText) findViewById(R.id.username);
        phonenumber = (EditText) findViewById(R.id.Phonenumber);
        profile = (ProfilePictureView) this.findViewById(R.id.picture);
        google_profile = (ImageView) this.findViewById(R.id.google_picture);
        Lunch = (RelativeLayout) findViewById(R.id.Lunch);
        appversion = Constant.APP_Version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_layout);
        Init();
        db = new DatabaseManager(this);
        // The local variable shadows the static prefs field. When the "user" key is missing, json
        // is "", Gson returns null for empty input, and user becomes null.
        SharedPreferences prefs = getSharedPreferences("UserPref", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("user", "");
        user = gson.fromJson(json, User.class);
        Log.d("user", json);
        editor = getSharedPreferences("UserPref", MODE_PRIVATE).edit();
            // Each display step has its own try, so a null user only skips that step and the
            // screen still opens.
            try {
                // If both a Facebook id and a Google image are stored, the later Google block
                // hides this view, so the Google picture is the one shown.
                if (user.getFacebookId() != null) {
                    if (!user.getFacebookId().isEmpty()) {
                    google_profile.setVisibility(View.GONE);
                    profile.setProfileId(user.getFacebookId());
                }
            }
        } catch (Exception e) {
        }
        try {
            if (user.getUsername() != null) {
                // Underscores become spaces for display only, so "john_doe" shows as "john doe";
                // requestData sends the stored username unchanged.
                username.setText(user.getUsername().replace("_", " "));
            }
        } catch (Exception e) {
        }
        try {
            if (user.getGoogle_imag() != null) {
                if (!user.getGoogle_imag().isEmpty()) {
                    profile.setVisibility(View.GONE);
                    Picasso.with(this).load(user.getGoogle_imag()).into(google_profile);
                }
            }
        } catch (Exception e) {
        }
        try {
            if (user.getUsername() != null) {
                username.setText(user.getUsername().replace("_", " "));
            }
        } catch (Exception e) {
        }

        Lunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field is allowed and the request goes out without a "phone" key.
                // Non-empty input must fully match Patterns.PHONE, or a toast is shown and nothing
                // is sent.
                if (!phonenumber.getText().toString().isEmpty()) {
                    if (isValidMobile(phonenumber.getText().toString())) {
                        requestData();
                    } else {
                        Toast.makeText(PhoneActivity.this, PhoneActivity.this.getResources().getString(R.string.wrong_telephone_waring), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    requestData();
                }
            }
        });
    }

    /**
     * matches() requires the whole string to fit the pattern, not just a part of it.
     */
    private boolean isValidMobile(String phone) {
        return android.util.Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Shared between requestData and its callbacks; each request replaces it with a new progress
     * dialog.
     */
    SweetAlertDialog pDialog;

    /**
     * Shown after a failed request. Confirm retries with the same field values, and cancel closes
     * this screen.
     */
    private void ErrorNonetwork() {

        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.Error_onloading_1)).setContentText(getString(R.string.Check_internet_connection)).setCancelText(getString(R.string.Error_onloading_4)).setConfirmText(getString(R.string.Error_onloading_3)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
                PhoneActivity.this.finish();

            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                // requestData shows its own progress dialog before this error dialog is cancelled.
                requestData();
                sweetAlertDialog.cancel();
            }
        }).show();
    }

    /**
     * Sends the registration request. Profile fields are added to the map, a blocking progress
     * dialog is shown, and the result is handled in the callbacks below.
     */
    private void requestData() {

        Map<String, String> params = new HashMap<String, String>();
        // The app id comes from Constant, not from the profile's AppId field.
        params.put("AppId", Constant.APP_ID + "");
        // With no profile stored (see onCreate) only the phone and the app's fields are sent.
        if (user == null) user = new User();

        String phone_number = phonenumber.getText().toString();
        if (phone_number != null && !phone_number.isEmpty()) {
            params.put("phone", phone_number);
        }

        // Null and empty values are treated alike: the key is left out of the request.
        if (user.getName() != null && !user.getName().isEmpty()) {
            params.put("Name", user.getName());
        }

        if (user.getFbemail() != null && !user.getFbemail().isEmpty()) {
            params.put("fbemail", user.getFbemail());
        }
        if (user.getUsername() != null) {
            if (!user.getUsername().isEmpty()) {
                params.put("username", user.getUsername());
            }
        }

        if (user.getEmails() != null) {
            if (!user.getEmails().isEmpty()) {
                params.put("emails", user.getEmails());
            }
        }
        if (user.getRegId() != null) {
            if (!user.getRegId().isEmpty()) {
                params.put("regId", user.getRegId());
            }
        }
        if (user.getCountryId() != null) {
            if (!user.getCountryId().isEmpty()) {

                params.put("countryId", user.getCountryId());
            }
        }
        if (user.getCountryId() != null) {
            if (!phonenumber.getText().toString().isEmpty()) {
                params.put("phone", phonenumber.getText().toString());
            }
        }

        if (user.getOperatorName() != null) {
            if (!user.getOperatorName().isEmpty()) {
                params.put("network", user.getOperatorName());
            }
        }
        if (user.getDeviceId() != null) {
            if (!user.getDeviceId().isEmpty()) {
                params.put("deviceId", user.getDeviceId());
            }
        }
        if (user.getManuf() != null) {
            if (!user.getManuf().isEmpty()) {
                params.put("manuf", user.getManuf());
            }
        }
        if (user.getOsver() != null) {
            if (!user.getOsver().isEmpty()) {
                params.put("osver", user.getOsver());
            }
        }
        if (user.getSdk() != null) {
            if (!user.getSdk().isEmpty()) {
                params.put("sdk", user.getSdk());
            }
        }
        if (user.getGender() != null) {
            if (!user.getGender().isEmpty()) {
                params.put("gender", user.getGender());
            }
        }
        // Birthdate is the one exception: a null value is sent as an empty "birthdate", while an
        // empty one is left out.
        if (user.getBirthdate() != null) {
            if (!user.getBirthdate().isEmpty()) {
                params.put("birthdate", user.getBirthdate());
            }
        } else {
            params.put("birthdate", "");
        }
        if (user.getFacebookId() != null) {
            if (!user.getFacebookId().isEmpty()) {
                params.put("facebookId", user.getFacebookId());
            }
        }
        if (user.getGoogleId() != null) {
            if (!user.getGoogleId().isEmpty()) {
                params.put("googleId", user.getGoogleId());
            }
        }

        if (user.getDevicename() != null) {
            if (!user.getDevicename().isEmpty()) {
                params.put("devicename", user.getDevicename());
            }
        }
        if (user.getFacbook_img() != null) {
            if (!user.getFacbook_img().isEmpty()) {
                params.put("userimg", user.getFacbook_img());
            }
        }
        // Both images use the "userimg" key, so when a Facebook and a Google image are both set,
        // this later put wins and the Google URL is sent.
        if (user.getGoogle_imag() != null) {
            if (!user.getGoogle_imag().isEmpty()) {
                params.put("userimg", user.getGoogle_imag());
            }
        }
        // Init copies Constant.APP_Version into appversion, so the value checked and the value
        // sent are the same.
        if (appversion != null) {
            if (!appversion.isEmpty()) {
                params.put("appversion", Constant.APP_Version);
            }
        }


         // Not cancelable, so the user cannot dismiss it while the request is running; both
         // callbacks dismiss it.
         pDialog = new SweetAlertDialog(PhoneActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getString(R.string.Loading));
        pDialog.setCancelable(false);
        pDialog.show();

        // The parameters travel in the URL, so nothing of the request is logged.
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint("https://api.service.example/service.asmx")
                .setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog("adduser")).build();

        Retrofit_API api = adapter.create(Retrofit_API.class);
        // Under Retrofit 1 on Android, callbacks run on the main thread, so they can update
        // dialogs and start activities directly.
        api.getAddUser(params, new Callback<Response>() {

            @Override
            public void success(Response result, Response response) {
                String output = "";
                BufferedReader reader;
                try {

                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));

                    // Only the first line of the body is read; an IOException or an empty body
                    // leaves output as "".
                    output = reader.readLine();
                    if (output == null) output = "";
                    reader.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The service's JSON wrapper is removed as plain text. For a first line
                // {"result":42}, the second replace leaves {42}, and that string is stored as
                // "Tid".
                output = output.replace("{\"d\":null}", "");
                output = output.replace("\"result\":", "");
                Log.d("output", output + "");

                PhoneActivity.editor.putBoolean("isLogged", true);
                PhoneActivity.editor.putString("Tid", output);
                // commit writes synchronously, so the flag and id are saved before SplashScreen
                // starts.
                PhoneActivity.editor.commit();

                // The local database is cleared after every successful registration.
                db.dropDatabase();

                Intent intent = new Intent(PhoneActivity.this, SplashScreen.class);
                startActivity(intent);

                if(pDialog!=null){
                    pDialog.dismissWithAnimation();
                }
                // Finishing removes this screen from the back stack, so Back from SplashScreen
                // does not return here.
                PhoneActivity.this.finish();
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                // Marks the user as logged out, so a failed request never leaves an earlier
                // "isLogged" true in place.
                PhoneActivity.editor.putBoolean("isLogged", false);
                PhoneActivity.editor.commit();
                if(pDialog!=null){
                    pDialog.dismissWithAnimation();
                }
                ErrorNonetwork();
            }
        });
    }
}
