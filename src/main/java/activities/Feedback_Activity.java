/*
 * Lets the user pick a feedback category and send a text message to the backend. onCreate reads
 * the UI language. When the screen is launched with the player's marker extra, it also reads a
 * preset category index and message. Init then wires the views and calls loadCategories, which
 * fills the spinner asynchronously and applies those presets once the titles arrive. The spinner
 * listener keeps the selected title in item, and the send button passes item, the typed text and
 * the stored user id to requestData. A failed send opens a dialog that can either retry
 * requestData or close the screen.
 */
package activities;

import Model.FeedBack_Catogries_List;
import Model.Feedback;

import Retrofit.Retrofit_API;

import Utils.Constant;
import Utils.Networks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenterex.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Feedback_Activity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    Button button_send, Button_cancel;
    ImageView ImageView_back;
    Spinner spinner;
    Networks network;
    ArrayAdapter<String> dataAdapter;
    SweetAlertDialog pDialog;
    /**
     * item holds the title of the selected spinner entry and stays empty until the spinner reports
     * a selection; user_id is filled from UserPref in Init.
     */
    String item = "", user_id = "";
    public SharedPreferences prefs;
    EditText editText_message;
    String language;
    Intent intent = new Intent();
    /**
     * Stays 0 unless the caller passes the preset. It becomes -1 when the player marker is present
     * but this extra is absent. Only the value 2 triggers preselection in loadCategories.
     */
    int spanner_item_num = 0;
    String message = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        SharedPreferences sp = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        // language decides which title set fills the spinner; a missing key yields an empty
        // string, which selects English.
        language = sp.getString("Language", "");

        intent = getIntent();
        if (getIntent().getExtras() != null)
        {
            Bundle extras = getIntent().getExtras();
            String uniqid = extras.getString("Uniqid", "Empty");

            // Only the player marker is recognised; any other Uniqid, or none at all, leaves both
            // presets at their defaults.
            if (!uniqid.equals("Empty"))
            {
                if (uniqid.equals("From_Player_Activity"))
                {
                    spanner_item_num = intent.getIntExtra("spanner_item_num", -1);
                    // The key is read exactly as written, so the sender must use the same
                    // spelling; a missing extra leaves message null.
                    message = intent.getStringExtra("Meesage");
                }
            }
        }

        Init();
    }

    private void Init()
    {
        prefs = getSharedPreferences("UserPref", MODE_PRIVATE);
        // Empty placeholder adapter; it is attached to the spinner only if the server returns no
        // categories.
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, 0);
        network = new Networks(this);

        // A missing Tid falls back to "anonymous", which is then sent with both the category and
        // the feedback requests.
        user_id = prefs.getString("Tid", "anonymous");


        editText_message = (EditText) findViewById(R.id.editText_message);
        editText_message.setSelection(0);
        button_send = (Button) findViewById(R.id.button_send);
        Button_cancel = (Button) findViewById(R.id.Button_cancel);
        spinner = (Spinner) findViewById(R.id.spinner);

        // The listener is registered before loading, so the selection made when the adapter is set
        // already updates item.
        spinner.setOnItemSelectedListener(this);
        loadCategories();

        ImageView_back = (ImageView) findViewById(R.id.ImageView_back);

        button_send.setOnClickListener(this);
        Button_cancel.setOnClickListener(this);
        ImageView_back.setOnClickListener(this);


    }

    public void loadCategories()
    {
        // Loading spinner data from the server
        if (network.isInternetAvailable())
        {
            RestAdapter adapter = new RestAdapter.Builder().setEndpoint("http://api.backend.example/service.asmx").build();
            Retrofit_API api = adapter.create(Retrofit_API.class);
            api.GetFeedbackCatogries(Constant.APP_ID, user_id, new Callback<FeedBack_Catogries_List>()
            {
                @Override
                public void success(FeedBack_Catogries_List Cat_list, Response response)
                {
                    // Titles are collected per language across all categories; cultures with any
                    // other prefix are skipped.
                    List<String> enTitles = new ArrayList<String>();
                    List<String> arTitles = new ArrayList<String>();
                    for (int i = 0; i < Cat_list.getCategories().size(); i++)
                    {
                        for (int j = 0; j < Cat_list.getCategories().get(i).getCatcultures().size(); j++)
                        {
                            if (Cat_list.getCategories().get(i).getCatcultures().get(j).getPrefix().equals("En"))
                            {
                                enTitles.add(Cat_list.getCategories().get(i).getCatcultures().get(j).getTitle());
                            }
                            else if (Cat_list.getCategories().get(i).getCatcultures().get(j).getPrefix().equals("Ar"))
                            {
                                arTitles.add(Cat_list.getCategories().get(i).getCatcultures().get(j).getTitle());
                            }
                        }

                        // A new adapter is built for each category, but every one wraps the same
                        // growing list, so the adapter left after the loop shows every title.
                        // Example: two categories with En titles A and B end with an adapter over
                        // [A, B].
                        if (language.contains("ar"))
                        {
                            dataAdapter = new ArrayAdapter<String>(Feedback_Activity.this, android.R.layout.simple_spinner_item, arTitles);
                        }
                        else
                        {
                            dataAdapter = new ArrayAdapter<String>(Feedback_Activity.this, android.R.layout.simple_spinner_item, enTitles);
                        }

                    }

                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(dataAdapter);
                    // Only index 2 is preselected. The selection is posted so that it runs after
                    // this callback returns, once the new adapter is attached.
                    if (spanner_item_num == 2)
                    {
                        spinner.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                spinner.setSelection(2);
                            }
                        });

                        // The preset message is filled in only together with the preselected
                        // category.
                        editText_message.setText(message);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError)
                {

                }
            });
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ImageView_back:
                finish();
                break;
            case R.id.Button_cancel:
                finish();
                break;
            case R.id.button_send:
                // Empty text blocks sending and shakes the field for 700 ms instead; text made
                // only of spaces still counts as non-empty.
                if (editText_message.getText().toString().isEmpty())
                {
                    YoYo.with(Techniques.Shake).duration(700).playOn(findViewById(R.id.editText_message));
                }
                else
                {
                    requestData();
                }

                break;
        }
    }

    /**
     * Shown on any send failure. Cancel closes both the dialog and the activity; confirm retries
     * requestData with the current field values.
     */
    private void ErrorNonetwork()
    {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.Error_onloading_1))
                .setContentText(getString(R.string.Check_internet_connection))
                .setCancelText(getString(R.string.Error_onloading_4))
                .setConfirmText(getString(R.string.Error_onloading_3))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                        finish();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        requestData();
                        sweetAlertDialog.cancel();

                    }
                }).show();
    }

    /**
     * Sends without a connectivity check, and any failure goes to ErrorNonetwork. item is whatever
     * the spinner last reported, so it is empty if no category has loaded.
     */
    public void requestData()
    {
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint("https://api.backend.example/service.asmx").build();
        Retrofit_API api = adapter.create(Retrofit_API.class);

        api.sendFeedback(new Feedback(Constant.APP_ID, item, editText_message.getText().toString(), user_id), new Callback<Response>()
        {
            @SuppressWarnings("deprecation")
            @Override
            public void success(Response result, Response response)
            {
                pDialog = new SweetAlertDialog(Feedback_Activity.this, SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText(getResources().getString(R.string.dialog_feedBack_title));
                pDialog.setContentText(getResources().getString(R.string.dialog_feedBack_content));
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        // Confirming the success dialog closes the activity.
                        Feedback_Activity.this.finish();
                        pDialog.cancel();
                    }
                });
                pDialog.show();
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                ErrorNonetwork();
            }
        });


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Stores the display title rather than an id, so the category that gets sent depends on
        // the current language.
        item = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
