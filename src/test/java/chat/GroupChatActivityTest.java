/*
 * Robolectric tests of the group chat screen and of chat pushes against Backend, with a user
 * signed up in setUp through signUp. open builds GroupChatActivity and runs two seconds of
 * main-looper time; row and rows read the message list through its adapter. The tests cover stored
 * message paging and presence, the online users list, sending text, a push with the chat open
 * where the user's own echo is dropped, and pushes with the chat in the background that are stored
 * unseen and raise an unread counter. tearDown destroys any open chat, resets the static open flag
 * and stops the backend.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenterex.R;
import com.fenterex.Waits;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import Model.Message_With_Id;
import SyleMex.DatabaseManager;
import Utils.Constant;
import backend.Backend;
import gcm.MyGcmListenerService;
import loginsystem.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    /**
     * Image URL used for the signed-up user and for test messages.
     */
    public static final String IMG = "http://api.backend.example/files/artist.png";

    Backend b;
    Application app;
    /**
     * The user id the backend returned at sign-up; messages and presence are matched against it.
     */
    String tid;
    /**
     * Kept so tearDown can destroy a chat a test left open.
     */
    ActivityController<GroupChatActivity> chat;

    /** Stores the configuration and a registered user, as the splash and sign-up screens do. */
    public static String signUp(Application app) throws Exception {
        // Stores the configuration fetched from the backend under the key the splash screen uses.
        app.getSharedPreferences("CommonPrefs", 0).edit().putString("configuration",
                get(Constant.ENDPOINT + "/GetAppConfiguration?AppId=24")).commit();
        // The backend creates the user and answers with its id, trimmed of surrounding whitespace.
        String tid = get("http://api.service.example/service.asmx/AddUser?AppId=24&username=Lina_Haddad"
                + "&Name=Lina%20Haddad&userimg=" + IMG).trim();
        User u = new User();
        u.setName("Lina Haddad");
        u.setUsername("Lina_Haddad");
        u.setGoogleId("");
        // Stores the user JSON, the id and the signed-in flag in the preferences the chat reads.
        app.getSharedPreferences("UserPref", 0).edit().putString("user", new Gson().toJson(u))
                .putString("Tid", tid).putBoolean("isLogged", true).commit();
        return tid;
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole body one token; an empty body makes next() throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Plays the push host: hands MyGcmListenerService one message. */
    public static void push(String... keyValues) {
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Arguments come as key, value pairs; an odd count makes keyValues[k + 1] throw.
        for (int k = 0; k < keyValues.length; k += 2) {
            i.putExtra(keyValues[k], keyValues[k + 1]);
        }
        // Delivers the intent straight to the service, as the push host would.
        Robolectric.buildService(MyGcmListenerService.class, i).create().startCommand(0, 1);
    }

    @Before
    public void setUp() throws Exception {
        b = Backend.start();
        app = RuntimeEnvironment.getApplication();
        tid = signUp(app);
    }

    @After
    public void tearDown() {
        if (chat != null) {
            // Tests that destroy the chat themselves set chat to null, so it is not destroyed
            // twice.
            chat.destroy();
        }
        // The static flag outlives the activity, so it is cleared for the next test.
        Constant.group_chat_activity_is_openning = false;
        b.stop();
    }

    GroupChatActivity open() {
        chat = Robolectric.buildActivity(GroupChatActivity.class).setup();
        // Idles two seconds of looper time so work the activity schedules on open runs before the
        // test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return chat.get();
    }

    static String row(GroupChatActivity a, int position, int id) {
        ListView list = (ListView) a.findViewById(R.id.list);
        // Builds the row's view from the adapter and reads one TextView from it.
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int rows(GroupChatActivity a) {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.list)).getAdapter();
        // A list with no adapter yet counts as zero rows.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void opening_subscribesAndShowsLastTenStoredMessages_loadMoreShowsTheRest() throws Exception {
        DatabaseManager db = new DatabaseManager(app);
        // Twelve stored messages m0 to m11 with increasing times; opening shows the last ten, so
        // row 0 is m2.
        for (int i = 0; i < 12; i++) {
            db.insertSingleMessageInChatMessage(new Message("Sara", "", "m" + i, tid, "99",
                    "" + (1000 + i), "g", "group", "no", "group24", "no", "text", "g", IMG));
        }
        get("http://api.chatservice.example/service.asmx/SubUser?appId=24&userId=99&topic=group24");
        GroupChatActivity a = open();
        TextView count = (TextView) a.findViewById(R.id.onlineuserscount);
        // Waits until the backend lists this user as online and the count view has text.
        Waits.until(() -> b.online("group24").contains(tid) && count.getText().length() > 0);
        assertTrue(Integer.parseInt(count.getText().toString()) >= 1);

        assertEquals(10, rows(a));
        assertEquals("m2", row(a, 0, R.id.other_text));
        assertEquals("Sara", row(a, 0, R.id.txtsender));
        // Opening marks every stored message as seen.
        assertEquals(0, db.getListUnseenMessages().size());

        // Load more shows the two older messages, so row 0 becomes m0, and the button is hidden.
        a.findViewById(R.id.button).performClick();
        assertEquals(12, rows(a));
        assertEquals("m0", row(a, 0, R.id.other_text));
        assertEquals(View.GONE, a.findViewById(R.id.button).getVisibility());

        // Destroying the chat must take the user off the online list; chat is nulled so tearDown
        // skips it.
        chat.destroy();
        chat = null;
        Waits.until(() -> !b.online("group24").contains(tid));
    }

    @Test
    public void onlineUsersButton_listsPresentUsersByName() {
        GroupChatActivity a = open();
        Waits.until(() -> b.online("group24").contains(tid));
        a.findViewById(R.id.ImageView_onlineusers).performClick();
        ListView online = (ListView) a.findViewById(R.id.onlinelist);
        Waits.until(() -> online.getAdapter() != null);

        assertEquals(View.VISIBLE, online.getVisibility());
        // Only this user joined the topic here, so the list has one row.
        assertEquals(1, online.getAdapter().getCount());
        View v = online.getAdapter().getView(0, null, online);
        assertEquals("Lina Haddad", ((TextView) v.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void send_refusesEmptyText_thenShowsMessageAsMineAndPostsIt() throws Exception {
        GroupChatActivity a = open();
        a.findViewById(R.id.btnsend).performClick();
        assertEquals("Text can not be empty", ShadowToast.getTextOfLatestToast());
        // An empty send is refused with a toast and adds no row.
        assertEquals(0, rows(a));

        ((EditText) a.findViewById(R.id.etmessage)).setText("Hello all");
        a.findViewById(R.id.btnsend).performClick();

        assertEquals(1, rows(a));
        assertEquals("Me", row(a, 0, R.id.txtsender));
        assertEquals("Hello all", row(a, 0, R.id.other_text));
        // The post reaches the backend with the text, the user id and the display name.
        Waits.until(() -> b.messages("group24").size() == 1);
        assertEquals("Hello all", b.messages("group24").get(0).get("Msg"));
        assertEquals(tid, b.messages("group24").get(0).get("UserId"));
        assertEquals("Lina Haddad", b.messages("group24").get(0).get("UserName"));
        // The reply reaches the main thread, then the send task ends there: no failure is told.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The latest toast is still the empty-text one, so no new toast appeared.
        assertEquals("Text can not be empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatPush_withChatOpen_showsWithSender_ownEchoIgnored() throws Exception {
        GroupChatActivity a = open();
        // Android hands a receiver that an activity registers the activity itself as context;
        // Robolectric hands it a ContextImpl, so the test delivers the chat broadcast as Android does.
        a.unregisterReceiver(a.broadcastReceiver);
        // The first push carries this user's own id, the second another user's id.
        push("from", "/topics/group24", "UserName", "Lina Haddad", "msgtext", "echo", "UserId", tid,
                "UType", "", "img_URL", IMG);
        push("from", "/topics/group24", "UserName", "Sara", "msgtext", "hi there", "UserId", "99",
                "UType", "g", "img_URL", "");
        Waits.until(() -> chatBroadcasts().size() > 0);
        // Waits further and idles so a second broadcast, if one were sent, would be counted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one broadcast means the own echo was not broadcast.
        assertEquals(1, chatBroadcasts().size());
        a.broadcastReceiver.onReceive(a, chatBroadcasts().get(0));
        // Registers the receiver again so the activity is left as it was opened.
        a.registerReceiver(a.broadcastReceiver, new IntentFilter("CHAT_MESSAGE_RECEIVED"));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the other user's message is shown, with its sender name.
        assertEquals(1, rows(a));
        assertEquals("Sara", row(a, 0, R.id.txtsender));
        assertEquals("hi there", row(a, 0, R.id.other_text));
    }

    List<Intent> chatBroadcasts() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Keeps only broadcasts with the chat message action.
            if ("CHAT_MESSAGE_RECEIVED".equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void chatPush_withChatInBackground_isStoredUnseenAndRaisesCounter() {
        open();
        // Pausing and stopping puts the chat in the background before the pushes arrive.
        chat.pause().stop();
        // A one-element array so the anonymous receiver can write the value; -1 is read if the
        // extra is missing.
        final int[] counter = {0};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counter[0] = intent.getIntExtra("counter", -1);
            }
        }, new IntentFilter("UNREAD_MESSAGES_COUNT"));

        push("from", "/topics/group24", "UserName", "Sara", "msgtext", "one", "UserId", "99",
                "UType", "g", "img_URL", IMG);
        // Each push raises the unread counter by one, so the test waits for 1 and then 2.
        Waits.until(() -> counter[0] == 1);
        push("from", "/topics/group24", "UserName", "Sara", "msgtext", "two", "UserId", "99",
                "UType", "g", "img_URL", IMG);
        Waits.until(() -> counter[0] == 2);

        List<Message_With_Id> unseen = new DatabaseManager(app).getListUnseenMessages();
        assertEquals(2, unseen.size());
        // Unseen messages come back in arrival order and are stored as not mine.
        assertEquals("one", unseen.get(0).getMessage());
        assertEquals("no", unseen.get(0).getIsmine());
        // Background pushes add nothing to the visible list.
        assertTrue(rows(chat.get()) == 0);
    }
}
