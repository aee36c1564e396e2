/*
 * Posts a reminder notification each time the alarm broadcast arrives. onReceive hands off to
 * showNotification. That method takes a random song from DatabaseManager, loads the full song list
 * into PlayerConstants.list_Of_Tracks and finds the song's index there. It builds localized text
 * from the stored language preference. Tapping the notification opens Player_Activity at that
 * index.
 */
package background;

import SyleMex.DatabaseManager;

import Model.SongData;

import Utils.PlayerConstants;
import Utils.Utils_2;

import activities.Player_Activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fenterex.R;

import java.util.ArrayList;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Fixed id, so each new notification from this receiver replaces the previous one instead of
	 * stacking.
	 */
	int NOTIFICATION_ID = 9515;
	/**
	 * Static, so it survives between broadcasts; if no track's id matches the random song, the
	 * index from an earlier call is sent.
	 */
	static int position =0;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		showNotification(context);
	}

	private void showNotification(Context context) {

		DatabaseManager db=new DatabaseManager(context);
		SongData song=db.getRandomSong();
		
		ArrayList<SongData> albumsong = db.getListSongs();
		
		// The Song_number extra below is an index into this shared list, so the list is replaced
		// before the index is worked out.
		PlayerConstants.list_Of_Tracks = albumsong;
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		NotificationCompat.Builder builder = new  NotificationCompat.Builder(context);
		
		String MyNotificationText="";
		String MyNotificationTitle = context.getString(R.string.app_name);
		
		String langPref = "Language";
        SharedPreferences prefs = context. getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        
        String SongTitle = "";
        // Uses contains rather than equals, so any stored value with "ar" in it selects Arabic,
        // and the empty default falls to en_US; changeLang runs before the R.string texts below
        // are fetched.
        if(language.contains("ar")) {
			   Utils_2.changeLang("ar", context);
			   SongTitle="'"+song.getSongNameAr()+"'";
        }else {
        	Utils_2.changeLang("en_US", context);
        	SongTitle="'"+song.getSongNameEn()+"'";
        }
        
		String[] texts= new String[4];
		texts[0]=context.getString(R.string.Nofi1)+"  "+SongTitle;
		texts[1]=context.getString(R.string.Nofi2)+"  "+SongTitle;
		texts[2]=context.getString(R.string.Nofi3)+"  "+SongTitle;
		texts[3]=context.getString(R.string.Nofi4)+"  "+SongTitle;
		
		Random random = new Random();
		// nextInt(4) gives 0 to 3, picking one of the four phrasings, each followed by two spaces
		// and the quoted song title.
		int index = random.nextInt(texts.length);
		MyNotificationText = texts[index];
		
		// There is no break, so if several tracks share the id, the last match wins.
		for(int i=0;i<PlayerConstants.list_Of_Tracks.size();i++){
			  if(PlayerConstants.list_Of_Tracks.get(i).getSongId() == song.getSongId()){
				   position = i;
			  }
		 
		}
		Intent playerIntent = new Intent(context, Player_Activity.class);
		playerIntent.putExtra("Song_number", position);
		playerIntent.putExtra("activities", "notification");
		playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so a tap
		// carries this call's extras.
		PendingIntent StartIntent = PendingIntent.getActivity(context.getApplicationContext(),0,playerIntent,PendingIntent.FLAG_CANCEL_CURRENT);
	    
	    int iSdkVersion = Integer.parseInt(Build.VERSION.SDK);
	    if (iSdkVersion < Build.VERSION_CODES.HONEYCOMB) 
	    {
	    	Resources res = context.getResources();
			builder.setContentIntent(StartIntent)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setContentTitle(MyNotificationTitle)
					.setContentText(MyNotificationText);

			Notification n = builder.build();
			// Overwrites the built flags: FLAG_INSISTENT repeats the alert sound until the user
			// responds, and FLAG_AUTO_CANCEL removes the notification on tap.
			n.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
			notificationManager.notify(NOTIFICATION_ID, n);
		} 
	    else
	    {
	    	Resources res = context.getResources();

			builder.setContentIntent(StartIntent)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setContentTitle(MyNotificationTitle)
					.setContentText(MyNotificationText);
			
			Notification n = builder.build();
			n.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
			notificationManager.notify(NOTIFICATION_ID, n);
	    	
		}
	}
}
