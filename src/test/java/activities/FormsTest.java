/*
 * Drives the feedback and booking forms against the Backend replacement, which records what each
 * form posts. Each test fills fields, clicks send and waits until the backend holds the request.
 * It then checks the posted fields, that the endpoint appears in b.secure, and that none of the
 * typed input reached the log. setUp and tearDown start and stop one backend per test.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenterex.R;
import com.fenterex.Waits;
import com.google.gson.JsonObject;
import com.telnorio.calendarview.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import Model.SpinnerData;
import backend.Backend;

/** Sending feedback (J24) and booking the artist (J25) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    Backend b;

    @Before
    public void setUp() {
        b = Backend.start();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    @Test
    public void feedbackListsCategoriesInTheAppLanguageAndSendsAFilledMessage() {
        // The language is stored before the activity is built, so the categories load in Arabic.
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE)
                .edit().putString("Language", "ar").commit();
        Feedback_Activity a = Robolectric.buildActivity(Feedback_Activity.class).setup().get();
        Spinner spinner = (Spinner) a.findViewById(R.id.spinner);
        // The spinner is filled once the backend answers, so the test waits for its three entries.
        Waits.until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        assertEquals("مشكلة", spinner.getAdapter().getItem(1));

        // Sending with no message typed posts nothing, even after the main looper is idled.
        a.findViewById(R.id.button_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.feedbacks().isEmpty());

        spinner.setSelection(1);
        ((EditText) a.findViewById(R.id.editText_message)).setText("The app is great");
        a.findViewById(R.id.button_send).performClick();
        Waits.until(() -> b.feedbacks().size() == 1);
        JsonObject sent = b.feedbacks().get(0);
        // The subject is the text of the chosen category, not its index. No sign-up happened, so
        // the userId is "anonymous".
        assertEquals(24, sent.get("AppId").getAsInt());
        assertEquals("مشكلة", sent.get("subject").getAsString());
        assertEquals("The app is great", sent.get("body").getAsString());
        assertEquals("anonymous", sent.get("userId").getAsString());
        assertTrue(b.secure.contains("SubmitFeedback"));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("The app is great")));
        // A dialog confirms the send.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bookingListsCountriesWithFlagsAndSendsThePickedDate() {
        Booking_Activity a = Robolectric.buildActivity(Booking_Activity.class).setup().get();
        Spinner spinner = (Spinner) a.findViewById(R.id.spinnerArtist);
        // Countries load from the backend. Each entry carries an English name and a flag address,
        // and the row view at position 1 shows the English name.
        Waits.until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        SpinnerData egypt = (SpinnerData) spinner.getAdapter().getItem(0);
        assertEquals("Egypt", egypt.getCountryNameEn());
        assertEquals("http://api.backend.example/files/flag.png", egypt.getCountryFlag());
        TextView row = (TextView) spinner.getAdapter().getView(1, null, spinner).findViewById(R.id.CountryName);
        assertEquals("Saudi Arabia", row.getText().toString());

        // Day 15 of the current month is clicked. The picked date is shown as MM-dd-yyyy in the
        // default locale, and the same string is later posted as requestdate.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 15);
        CalendarView calendar = (CalendarView) a.findViewById(R.id.calendar_view);
        calendar.findViewByDate(day.getTime()).performClick();
        String date = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(day.getTime());
        assertEquals(date, ((TextView) a.findViewById(R.id.textview)).getText().toString());

        ((EditText) a.findViewById(R.id.input_name)).setText("Sara Ali");
        ((EditText) a.findViewById(R.id.input_Email)).setText("sara@example.com");
        ((EditText) a.findViewById(R.id.input_Event_type)).setText("Wedding");
        ((EditText) a.findViewById(R.id.input_Message)).setText("Please sing at our wedding");
        // Every field except the phone is filled, so send stops with the "Empty Phone" toast.
        a.findViewById(R.id.button_send).performClick();
        assertEquals("Empty Phone", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.input_Phone)).setText("01001234567");
        // Selecting position 1, the second country, posts CountryId "2".
        spinner.setSelection(1);
        // Idling lets the selection reach the activity before send is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.button_send).performClick();
        Waits.until(() -> b.bookings().size() == 1);
        Map<String, String> booking = b.bookings().get(0);
        assertEquals(date, booking.get("requestdate"));
        assertEquals("2", booking.get("CountryId"));
        assertEquals("Sara Ali", booking.get("name"));
        assertEquals("01001234567", booking.get("Mobile"));
        assertTrue(b.secure.contains("Bookartist"));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("01001234567")));
        Waits.until(() -> a.getString(R.string.your_message_had_send).equals(ShadowToast.getTextOfLatestToast()));

        // Once the backend is stopped, the same send fails and the activity shows the Faild string
        // as a toast.
        b.stop();
        a.findViewById(R.id.button_send).performClick();
        Waits.until(() -> a.getString(R.string.Faild).equals(ShadowToast.getTextOfLatestToast()));
    }
}
