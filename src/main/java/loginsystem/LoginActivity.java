package loginsystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenterex.R;
import com.google.gson.Gson;

/**
 * Sign-up: takes the person's name and e-mail, stores them with the device details as the "user"
 * preference (Gson of User) and hands on to PhoneActivity, which registers the user. Facebook and
 * Google sign-in are not offered, so their ids stay empty.
 */
public class LoginActivity extends Activity {
    EditText name, email;
    Button Continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        name = (EditText) findViewById(R.id.login_name);
        email = (EditText) findViewById(R.id.login_email);
        Continue = (Button) findViewById(R.id.login_continue);
        Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUser();
                startActivity(new Intent(LoginActivity.this, PhoneActivity.class));
                finish();
            }
        });
    }

    void saveUser() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        User user = new User();
        user.setName(name.getText().toString().trim());
        // PhoneActivity shows the username with its underscores turned back into spaces.
        user.setUsername(user.getName().replace(" ", "_"));
        user.setEmails(email.getText().toString().trim());
        user.setGoogleId("");
        user.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        user.setManuf(Build.MANUFACTURER);
        user.setDeviceMODEL(Build.MODEL);
        user.setDevicename(Build.DEVICE);
        user.setOsver(Build.VERSION.RELEASE);
        user.setSdk(String.valueOf(Build.VERSION.SDK_INT));
        user.setOperatorName(tm.getNetworkOperatorName());
        user.setCountryId(tm.getSimCountryIso());
        getSharedPreferences("UserPref", MODE_PRIVATE).edit().putString("user", new Gson().toJson(user)).commit();
    }
}
