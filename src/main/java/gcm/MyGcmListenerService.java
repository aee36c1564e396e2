/*
 * Turns incoming push messages into either chat updates or tapped-to-open system notifications.
 * onMessageReceived copies the payload into instance fields, then checks the sender: messages from
 * the configured chat topic are broadcast live or stored as unread rows, and any other message
 * goes to sendNotification in the user's saved language. sendNotification maps the Msgt code to a
 * target Intent, wraps it in a PendingIntent and passes it to notificationbody, which builds and
 * posts the notification. The static fields context, intent, position and groupid are overwritten
 * on every message, and case "1" also sets PlayerConstants.SONG_NUMBER.
 */
package gcm;

import SyleMex.DatabaseManager;

import Utils.Constant;
import Utils.PlayerConstants;

import activities.Feeds_Activity;
import activities.GallaryActivity;
import activities.MainActivity;
import activities.Player_Activity;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import chat.GroupChatActivity;
import chat.Message;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import loginsystem.LoginActivity;
import loginsystem.User;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    /**
     * Set from getApplicationContext() in onMessageReceived; notificationbody hands it to Picasso,
     * so it must be set before a notification is built, which the call order here ensures.
     */
    public static Context context;
    /**
     * Reassigned by every case except "9", which builds its own local Intent and leaves this one
     * holding the previous message's target.
     */
    public static Intent intent = new Intent();
    /**
     * Index into PlayerConstants.list_Of_Tracks chosen by case "1" and sent to Player_Activity as
     * "Song_number".
     */
    static int position = 0;
    /**
     * Read from CommonPrefs on every message; the value "default" means no notification is shown.
     */
    String language = "";
    /**
     * Built at field initialisation with the service itself as its context.
     */
    DatabaseManager databaseManager = new DatabaseManager(this);
    /**
     * Passed as the message type of each chat row stored while the chat screen is closed.
     */
    public static String messagetype = "text";
    public static String groupid;
    String encodedurl;
    Bitmap notificationAlbImage;

    /**
     * Filled from the payload on each message; a key absent from the Bundle leaves its field null.
     */
    String bodyar="",bodyen="",subject="",Msgt="",value="",titleen="",titlear="",time = "",image="";
    String poweredbyar="",poweredbyen="";

    @Override
    public void onMessageReceived(String from, final Bundle data) {

        // Bundle.getString returns null for a missing key, and these nulls reach sendNotification
        // unchanged.
        bodyar = data.getString("bodyar");
        bodyen = data.getString("bodyen");
        subject = data.getString("subject");
        Msgt = data.getString("Msgt");
        value = data.getString("value");
        titleen = data.getString("titleen");
        titlear = data.getString("titlear");
        time = data.getString("time");
        image = data.getString("img");

        poweredbyen = data.getString("poweredbyen");
        poweredbyar = data.getString("poweredbyar");


        Log.d(TAG, "From: " + from);
        Log.d(TAG, "bodyar: " + bodyar);
        Log.d(TAG, "bodyen: " + bodyen);
        Log.d(TAG, "Msgt: " + Msgt);
        Log.d(TAG, "value: " + value);
        Log.d(TAG, "title: " + titleen);
        Log.d(TAG, "title: " + titlear);
        Log.d(TAG, "Time: " + time);

        SharedPreferences commonPrefs = getApplicationContext().getSharedPreferences("CommonPrefs",MODE_PRIVATE);
        language = commonPrefs.getString("Language", "default");

        Log.d(TAG, "language: " + language);

        context = getApplicationContext();
        // get(0) needs at least one app config entry, otherwise it throws before any routing
        // happens.
        String topicname = Constant.GetAppConfig(context).getAppConfig().get(0).getChattopic();

        // The sender is a prefix match against "/topics/" plus the chat topic name.
        if (from.startsWith("/topics/"+topicname)) {
            // message received from some topic.
            Log.d(TAG, "From: " + data.getString("UserName") + "  Msg="+ data.getString("msgtext") +"  UType="+data.getString("UType")+"  img_URL="+data.getString("img_URL"));
            // Broadcast only when the group chat screen is open; otherwise the message is stored
            // instead.
            final Intent i = new Intent("CHAT_MESSAGE_RECEIVED");
            i.putExtra("message", data.getString("msgtext"));
            i.putExtra("username", data.getString("UserName"));
            i.putExtra("senderid", data.getString("UserId"));
            i.putExtra("UType", data.getString("UType"));
            i.putExtra("img_URL", data.getString("img_URL"));


            SharedPreferences prefs = getSharedPreferences("UserPref", MODE_PRIVATE);
            User user = new User();
            Gson gson = new Gson();
            String json = prefs.getString("user", "");
            // Defaults to "0" when no id is saved, so the sender comparison below still has a
            // value to test against.
            String user_ID = prefs.getString("Tid", "0");

            // messages sent by the current user are ignored
            if (!user_ID.equals(data.getString("UserId"))) {

                // With the chat screen closed, the message is saved and an unread count is
                // broadcast; with it open, the message goes straight to the screen.
                if (!Constant.group_chat_activity_is_openning) {
                    context = getApplicationContext();
                    // Milliseconds since the epoch, written as a decimal string, used as the
                    // stored message time.
                    String date = String.valueOf(new Date().getTime());
                    groupid = Constant.GetAppConfig(this).getAppConfig().get(0).getChattopic();


                    databaseManager.insertSingleMessageInChatMessage(new Message(data.getString("UserName"),"",data.getString("msgtext"),user_ID,"",date,data.getString("UType"),"group","no",groupid,"no",messagetype,data.getString("UType"),data.getString("img_URL")));


                    Intent unreadmessagescount = new Intent("UNREAD_MESSAGES_COUNT");
                    // The count is read after the insert, so it already includes this message.
                    unreadmessagescount.putExtra("counter", (databaseManager.getListUnseenMessages().size()));

                    context.sendBroadcast(unreadmessagescount);


                } else {
                    context.sendBroadcast(i);
                }

            }


        } else {

            // With no saved language, a notification payload is dropped without any notice.
            if (!language.equals("default")) {

                // "en" is tested first, so a language value containing both "en" and "ar" gets the
                // English title, body and footer.
                if (language.contains("en")) {

                    sendNotification(titleen, bodyen, subject, Msgt, value,image,poweredbyen);


                } else if (language.contains("ar")) {

                    sendNotification(titlear, bodyar, subject, Msgt, value,image,poweredbyar);

                }


            }


        }





    }

    /**
     * Create and show a notification for the received GCM message.
     *
     * @param Msgt message type selecting what the notification opens.
     */
    private void sendNotification(String title, String body, String subject, String Msgt, String value, String image,String poweredby) {


        // A switch on a null String throws NullPointerException, so a payload without "Msgt" ends
        // here.
        switch (Msgt) {

            case "1":
                Constant.GetTrackList(this);

                // If several tracks share the id, the last match wins, and with no match the first
                // track opens. value must parse as an int or Integer.parseInt throws
                // NumberFormatException, unless the list is empty.
                position = 0;
                for(int i=0;i<PlayerConstants.list_Of_Tracks.size();i++) {
                    if (PlayerConstants.list_Of_Tracks.get(i).getSongId() == Integer.parseInt(value)) {
                        position = i;

                    }
                }
                intent = new Intent(MyGcmListenerService.this, Player_Activity.class);

                intent.putExtra("Song_number", position);
                intent.putExtra("activities", "notificationgcm");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Set as soon as the notification is built, before the user taps it.
                PlayerConstants.SONG_NUMBER = position;


                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

                // Puts MainActivity's declared parent chain ahead of the target, so pressing back
                // from the opened screen returns into the app.
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntent(intent);

                // FLAG_CANCEL_CURRENT with request code 0 cancels any matching earlier
                // PendingIntent, so the tap carries this message's extras rather than stale ones.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent, body, title, image, poweredby);


                break;
            // Opens MainActivity, which reads "album_id" from value; unlike cases "1", "4" and
            // "6", no task flags are added.
            case "2":
                intent = new Intent(MyGcmListenerService.this, MainActivity.class);
                intent.putExtra("GCM_Notification", "Album_Playlist");
                intent.putExtra("album_id", value);
                TaskStackBuilder stackBuilder2 = TaskStackBuilder.create(this);

                stackBuilder2.addParentStack(MainActivity.class);
                stackBuilder2.addNextIntent(intent);

                PendingIntent pendingIntent2 = stackBuilder2.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent2, body, title, image, poweredby);

                break;
            case "4":
                intent = new Intent(MyGcmListenerService.this, MainActivity.class);
                intent.putExtra("GCM_Notification", "Playlist_tracks");
                intent.putExtra("playlist_id", value);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TaskStackBuilder stackBuilder4 = TaskStackBuilder.create(this);

                stackBuilder4.addParentStack(MainActivity.class);
                stackBuilder4.addNextIntent(intent);

                PendingIntent pendingIntent4 = stackBuilder4.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent4, body, title, image, poweredby);
                break;
            case "5":
                intent = new Intent(MyGcmListenerService.this, Feeds_Activity.class);
                intent.putExtra("GCM_Notification", "feed");
                TaskStackBuilder stackBuilder5 = TaskStackBuilder.create(this);

                stackBuilder5.addParentStack(MainActivity.class);
                stackBuilder5.addNextIntent(intent);

                PendingIntent pendingIntent5 = stackBuilder5.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent5, body, title, image, poweredby);

                break;

            case "6":
                intent = new Intent(MyGcmListenerService.this, GallaryActivity.class);
                intent.putExtra("GCM_Notification", "Gallary");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TaskStackBuilder stackBuilder6 = TaskStackBuilder.create(this);

                stackBuilder6.addParentStack(MainActivity.class);
                stackBuilder6.addNextIntent(intent);

                PendingIntent pendingIntent6 = stackBuilder6.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent6, body, title, image, poweredby);

                break;
            case "7":
                // value is used as a URI for any app that can view it, such as a web address.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                PendingIntent pendingIntent7 = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent7, body, title, image, poweredby);
                break;

            case "8":
                // value becomes the recipient, and the subject and body are prefilled in the mail
                // app.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", value, null));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);

                PendingIntent pendingIntent8 = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent8, body, title, image, poweredby);


                break;
            case "9":
                // Surrounding spaces are trimmed, so " 555 " becomes "tel:555"; ACTION_CALL starts
                // the call directly and needs the CALL_PHONE permission.
                String uri = "tel:" + value.trim();
                Intent intenttel = new Intent(Intent.ACTION_CALL);
                intenttel.setData(Uri.parse(uri));
                PendingIntent pendingIntent9 = PendingIntent.getActivity(this, 0, intenttel,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent9, body, title, image, poweredby);
                break;
            case "10":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("smsto:"));
                // setType clears the data set just before it, so the intent carries only the type
                // plus the "address" and "sms_body" extras.
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("address", new String(value));
                intent.putExtra("sms_body", body);

                PendingIntent pendingIntent10 = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent10, body, title, image, poweredby);
                break;
            case "11":
                intent = new Intent(MyGcmListenerService.this, MainActivity.class);
                intent.putExtra("GCM_Notification", "home_page");
                TaskStackBuilder stackBuilder11 = TaskStackBuilder.create(this);

                stackBuilder11.addParentStack(MainActivity.class);
                stackBuilder11.addNextIntent(intent);

                PendingIntent pendingIntent11 = stackBuilder11.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent11, body, title, image, poweredby);
                break;

            case "12":
                // as the drawer's entry, the chat opens for a registered user, else the sign-up
                SharedPreferences userPrefs = getSharedPreferences("UserPref", MODE_PRIVATE);
                // Both checks must hold: a saved "user" entry and an "isLogged" flag of true open
                // the chat, and anything else opens LoginActivity.
                intent = new Intent(this, userPrefs.contains("user") & userPrefs.getBoolean("isLogged", false)
                        ? GroupChatActivity.class : LoginActivity.class);

                TaskStackBuilder stackBuilder12 = TaskStackBuilder.create(this);

                stackBuilder12.addParentStack(MainActivity.class);
                stackBuilder12.addNextIntent(intent);

                PendingIntent pendingIntent12 = stackBuilder12.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent12, body, title, image, poweredby);

                break;

            // Any other code, including one not listed here, opens the home page the same way as
            // "11".
            default:
                intent = new Intent(MyGcmListenerService.this, MainActivity.class);
                intent.putExtra("GCM_Notification", "home_page");
                TaskStackBuilder stackBuilder1 = TaskStackBuilder.create(this);

                stackBuilder1.addParentStack(MainActivity.class);
                stackBuilder1.addNextIntent(intent);

                PendingIntent pendingIntent1 = stackBuilder1.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

                notificationbody(pendingIntent1, body, title, image, poweredby);
                break;
        }
    }

    /**
     * Scans up to 1024 recent tasks and returns the base intent of the last one in the list that
     * belongs to this package, with its flags replaced by FLAG_ACTIVITY_NEW_TASK; with no match,
     * the argument comes back unchanged.
     */
    private Intent getPreviousIntent(Intent newIntent) {
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RecentTaskInfo > recentTaskInfos = am.getRecentTasks(1024, 0);
        String myPkgNm = getPackageName();
        if(!recentTaskInfos.isEmpty())
        {
            for (int i = 0; i < recentTaskInfos.size(); i++) {
                ActivityManager.RecentTaskInfo recentTaskInfo = recentTaskInfos.get(i);
                if (recentTaskInfo.baseIntent.getComponent().getPackageName().equals(myPkgNm))
                {
                    newIntent = recentTaskInfo.baseIntent;
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        }

        return newIntent;
    }
    /**
     * Posts a notification titled with the app name, with title as its short text. If an image URL
     * is given, it shows a BigPictureStyle with that image and the body is not shown; otherwise it
     * shows a BigTextStyle with the body and poweredby as the summary line.
     */
    public void notificationbody(PendingIntent pend_intent, String body, String title, String image, String poweredby) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this).setAutoCancel(true)
                        .setContentTitle(getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setSound(defaultSoundUri)
                        .setContentText(title);

        if (image != null && !image.isEmpty()) {

            try {
                // Picasso's get() loads the image synchronously, blocking until it arrives or
                // fails; on IOException the bitmap is null and the big picture style is still
                // used.
                notificationAlbImage = Picasso.with(MyGcmListenerService.context).load(image).get();
            } catch (IOException e) {
                e.printStackTrace();
                notificationAlbImage = null;

            }


            NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
            bigPicStyle.bigPicture(notificationAlbImage);
            bigPicStyle.setBigContentTitle(title);

            mBuilder.setStyle(bigPicStyle);

        } else {

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(body);
            bigText.setBigContentTitle(title);
            bigText.setSummaryText(poweredby);
            mBuilder.setStyle(bigText);

        }


        mBuilder.setContentIntent(pend_intent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = mBuilder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // Every notification uses id 0, so each new one replaces the one before it.
        notificationManager.notify(0, n);
    }

}
