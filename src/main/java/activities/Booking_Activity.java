/*
 * Collects an event booking from a form and sends it to a web service, with a country list in a
 * spinner and a calendar for picking the request date. Init wires the views and starts a chain of
 * two requests: loadCountries fetches the app configuration and stores its API base URL in the
 * static APIURL, and only then does loadCountryList fetch the countries and fill the spinner,
 * because each flag URL is built on that base. Selecting a spinner item stores its country id, and
 * the date picked in the calendar is copied into a text view. The send button reads both values
 * when it posts the booking.
 */
package activities;

import Adapters.SpinnerAdapter;

import Model.Configuration;
import Model.Countries_List;
import Model.SpinnerData;

import Retrofit.Retrofit_API;

import Utils.Constant;
import Utils.Networks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenterex.R;
import com.telnorio.calendarview.widget.CalendarView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class Booking_Activity extends Activity implements AdapterView.OnItemSelectedListener {
    Button button_send, Button_cancel, Button_country;
    Networks net;
    public SharedPreferences prefs;

    ArrayList<SpinnerData> countryList;
    SpinnerAdapter dataAdapter;
    Spinner spinner;
    ImageView ImageView_back;
    /**
     * Holds no selected value in the shown code; the country choice goes to countryid.
     */
    String item = "";
    String user_id = "";
    /**
     * Stays empty until the spinner reports a selection, so a booking sent before the country list
     * has loaded carries an empty CountryId.
     */
    String countryid = "";
    EditText EditText_name, editText_Email, editText_Phone, editText_EventType, editText_message;
    /**
     * Static and shared by every instance of this activity, set by the configuration request, and
     * read by loadCountryList when building flag URLs.
     */
    public static String APIURL;
    CalendarView calendarView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_artist);
        Init();
    }

    private void Init() {
        net = new Networks(this);
        // The stored user id is read once here and reused both for the country request and for the
        // booking parameters; "anonymous" is used when no "Tid" key is present.
        prefs = getSharedPreferences("UserPref", MODE_PRIVATE);
        button_send = (Button) findViewById(R.id.button_send);
        Button_cancel = (Button) findViewById(R.id.Button_cancel);
        ImageView_back = (ImageView) findViewById(R.id.ImageView_back);
        spinner = (Spinner) findViewById(R.id.spinnerArtist);
        spinner.setOnItemSelectedListener(this);
        this.user_id = this.prefs.getString("Tid", "anonymous");
        // Started before the rest of the views are looked up, but its results arrive later through
        // callbacks, so the spinner it fills must already be found above.
        loadCountries();


        ImageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EditText_name = (EditText) findViewById(R.id.input_name);
        editText_Email = (EditText) findViewById(R.id.input_Email);
        editText_Phone = (EditText) findViewById(R.id.input_Phone);
        editText_EventType = (EditText) findViewById(R.id.input_Event_type);
        editText_message = (EditText) findViewById(R.id.input_Message);
        final TextView textView = (TextView) findViewById(R.id.textview);
        final Button button = (Button) findViewById(R.id.check_date);
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        // The calendar starts on Monday, shows days from the neighbouring months, and is drawn for
        // the current month in the device locale.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setIsOverflowDateVisible(true);
        calendarView.setCurrentDay(new Date(System.currentTimeMillis()));
        calendarView.setBackButtonColor(R.color.progress_color);
        calendarView.setNextButtonColor(R.color.progress_color);
        calendarView.refreshCalendar(Calendar.getInstance(Locale.getDefault()));
        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull Date selectedDate) {
                // Formats the chosen day as a two-digit month, a two-digit day and a four-digit
                // year separated by dashes. The same text goes into the hidden text view, which
                // the send handler reads, and into the button as its label.
                SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
                textView.setText(df.format(selectedDate));
                button.setText(df.format(selectedDate));
            }
        });

        calendarView.setOnMonthChangedListener(new CalendarView.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(@NonNull Date monthDate) {
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date button toggles the calendar between shown and gone, so the calendar can
                // be opened and closed with the same tap.
                if (calendarView.getVisibility() == View.VISIBLE)
                    calendarView.setVisibility(View.GONE);
                else {
                    calendarView.setVisibility(View.VISIBLE);

                }
            }
        });

        calendarView.findViewByDate(new Date(System.currentTimeMillis()));


        Button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the fields in a fixed order (name, email, event type, message, phone),
                // and only the first empty one is reported before the handler returns without
                // sending. The date and country are not checked here.
                if (EditText_name.getText().toString().isEmpty()) {
                    Toast.makeText(Booking_Activity.this, "Empty Name", Toast.LENGTH_SHORT).show();
                } else if (editText_Email.getText().toString().isEmpty()) {
                    Toast.makeText(Booking_Activity.this, "Empty Email", Toast.LENGTH_SHORT).show();
                } else if (editText_EventType.getText().toString().isEmpty()) {
                    Toast.makeText(Booking_Activity.this, "Empty EventType", Toast.LENGTH_SHORT).show();
                } else if (editText_message.getText().toString().isEmpty()) {
                    Toast.makeText(Booking_Activity.this, "Empty Message", Toast.LENGTH_SHORT).show();
                } else if (editText_Phone.getText().toString().isEmpty()) {
                    Toast.makeText(Booking_Activity.this, "Empty Phone", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = new HashMap<>();
                    // The artist id is always sent as "1"; the other values come from the
                    // constants, the stored user id and the form fields.
                    params.put("artistId", "1");
                    params.put("AppId", String.valueOf(Constant.APP_ID));
                    params.put("UserId", user_id);
                    params.put("name", EditText_name.getText().toString());
                    params.put("email", editText_Email.getText().toString());
                    params.put("Mobile", editText_Phone.getText().toString());
                    params.put("EventType", editText_EventType.getText().toString());
                    params.put("message", editText_message.getText().toString());
                    params.put("CountryId", countryid);

                    // The request date is whatever text the text view holds, and it only changes
                    // when a day is selected in the calendar.
                    params.put("requestdate", textView.getText().toString());
                    RestAdapter adapter = new RestAdapter.Builder()
                            .setEndpoint("https://api.bookings.example/service.asmx")
                            .setLogLevel(RestAdapter.LogLevel.NONE)
                            .setLog(new AndroidLog("addevent"))
                            .build();

                    Retrofit_API api = adapter.create(Retrofit_API.class);
                    // The callback runs after the request finishes, so the form stays editable and
                    // a second tap sends a second booking.
                    api.bookArtist(params, new Callback<Response>() {
                        @Override
                        public void success(Response result, Response response) {

                            BufferedReader reader = null;
                            String output = "";
                            try {
                                // Only the first line of the body is read, and the reader is
                                // closed inside the try block. If reading throws, the trace is
                                // printed and output keeps its empty default.
                                reader = new BufferedReader(new InputStreamReader(result.getBody().in()));

                                // Only the first line of the server response is read
                                output = reader.readLine();
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.e("fuckbook", String.valueOf(output));
                            // The success message is shown for any successful HTTP response,
                            // whatever the first line of the body says.
                            Toast.makeText(Booking_Activity.this, getText(R.string.your_message_had_send), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Any Retrofit error, such as a network failure or an error status,
                            // ends here with a generic failure message.
                            Toast.makeText(Booking_Activity.this, getText(R.string.Faild), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }


    /**
     * Does not touch the country list itself; it only obtains the base URL that loadCountryList
     * depends on.
     */
    public void loadCountries() {


        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://api.bookings.example/service.asmx")
                .build();

        Retrofit_API api = restAdapter.create(Retrofit_API.class);

        api.GetAppConfiguration(Constant.APP_ID,
                new retrofit.Callback<Configuration>() {
                    @Override
                    public void success(Configuration Conf, retrofit.client.Response response) {
                        // Takes the API URL from the first configuration entry only, so an empty
                        // configuration list throws here.
                        APIURL = Conf.getAppConfig().get(0).getApiURL();
                        // The country request is skipped when no connection is reported, and
                        // because the configuration failure handler is empty, the spinner then
                        // gets no adapter.
                        if (net.isInternetAvailable()) {
                            loadCountryList();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {


                    }
                });
    }

    // Runs once APIURL is known, since each flag URL is built on it.
    void loadCountryList() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://api.bookings.example/service.asmx")
                .build();
        Retrofit_API api = restAdapter.create(Retrofit_API.class);

        api.GetCountriesContent(Constant.APP_ID, user_id, new retrofit.Callback<Countries_List>() {
            @Override
            public void success(Countries_List countriesList, retrofit.client.Response response) {
                // A new list replaces any earlier one, so positions in the spinner always match
                // indexes in this list.
                countryList = new ArrayList<SpinnerData>();
                for (int i = 0; i < countriesList.getCountries().size(); i++) {
                    SpinnerData spin = new SpinnerData();
                    String countryNameEn = "";
                    String countryNameAr = "";
                    // The country id arrives as text and is parsed to an int; a value that is not
                    // numeric throws NumberFormatException inside this callback.
                    int countryUid = Integer.parseInt(countriesList.getCountries().get(i).getCountryUID());
                    // Scans the culture entries for the "En" and "Ar" prefixes. A missing prefix
                    // leaves that name empty, and a repeated prefix keeps the last title found.
                    for (int j = 0; j < countriesList.getCountries().get(i).getCountryCultures().size(); j++) {
                        if (countriesList.getCountries().get(i).getCountryCultures().get(j).getPrefix().equals("En")) {
                            countryNameEn = countriesList.getCountries().get(i).getCountryCultures().get(j).getCountryTitle();
                        } else if (countriesList.getCountries().get(i).getCountryCultures().get(j).getPrefix().equals("Ar")) {
                            countryNameAr = countriesList.getCountries().get(i).getCountryCultures().get(j).getCountryTitle();
                        }
                    }

                    // Plain concatenation adds no separator, so any slash between the base URL and
                    // the flag path must already be part of one of them.
                    String flagUrl = APIURL.concat(countriesList.getCountries().get(i).getFlags());

                    spin.setCountryId(countryUid);
                    spin.setCountryNameEn(countryNameEn);
                    spin.setCountryNameAr(countryNameAr);
                    spin.setCountryFlag(flagUrl);

                    countryList.add(spin);


                }
                // Each item is laid out with R.layout.spinner_item. If the country request fails,
                // this line never runs and the spinner stays empty.
                dataAdapter = new SpinnerAdapter(Booking_Activity.this, R.layout.spinner_item, countryList);
                spinner.setAdapter(dataAdapter);


            }

            @Override
            public void failure(RetrofitError retrofitError) {


            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // On selecting a spinner item
        SpinnerData countrySpin = countryList.get(position);
        // The position is used directly as an index into countryList, which relies on the adapter
        // having been built from that same list.
        countryid = String.valueOf(countrySpin.getCountryId());
        Log.e("countryId", countryid);
    }

    /**
     * Clearing the selection leaves the previous countryid in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
