/*
 * Runs a group chat screen for the chat topic named in the app config. It loads the latest page of
 * stored messages from the local database and adds messages the user sends. It also adds messages
 * that arrive through a "CHAT_MESSAGE_RECEIVED" broadcast, and after each change it rebuilds an
 * AwesomeAdapter over the shared general_messagelist. MessageId tracks the ID of the first row
 * shown and acts as the paging cursor: scrolling to the very top can reveal a button that calls
 * Loadmore to put older messages in front. Every add_postion-th new message is followed by a
 * placeholder row marked "ad", which the adapter draws as a banner. Two timers started in onCreate
 * periodically show an interstitial and refresh the online-user count; onDestroy cancels them,
 * unsubscribes the user from the topic and unregisters the receiver.
 */
package chat;

import Adapters.Online_adapter;

import SyleMex.DatabaseManager;

import Model.ChatUser;
import Model.Message_With_Id;
import Model.OnlineUsers;

import Retrofit.Retrofit_API;

import Utils.Constant;
import Utils.Utils_2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.fenterex.R;
import com.squareup.picasso.Picasso;

import gcm.Utils_GCM;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import loginsystem.User;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the Facebook InterstitialAdListener so that, when View_Ads uses that network, the
 * load, error and display callbacks below arrive on this activity.
 */
public class GroupChatActivity extends Activity implements InterstitialAdListener {

	/**
	 * Set to true in onCreate once the list and receiver are set up; nothing in this class reads
	 * it.
	 */
	public boolean isopened = false;

	public static final int progress_bar_type = 0;

	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private static final int IMAGE_PICK_REQUEST_CODE = 200;
	private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 300;
	private static final int AUDIO_REQUEST_CODE = 400;

	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public static final int MEDIA_TYPE_SOUND = 3;
	/**
	 * Number of rows taken from the database for the first page in getmessage and for each
	 * Loadmore batch.
	 */
	public int pagesize = 10;

	public static EditText etmessage;
	public static String message;
	static String firstname, sender_lname;
	/**
	 * Static, together with textView_Welcome, because the static AwesomeAdapter reads them;
	 * onCreate must assign both before any adapter draws a row.
	 */
	public static Context context;

	public static ListView list;

	public static ArrayList<Message> amList = new ArrayList<Message>();

	ImageButton attachBtn, btnsend;
	public static String User_Name;
	String messagetype = "";
	String uriPrefix = "";
	String item = "";
	String fileExtension = "";
	Uri selectedattachment;
	String post_to = "";
	boolean hasAttachment = false;
	private static ProgressDialog progress;
	int millis = 0;
	long totalSize = 0;
	public static String msgtype = "text";
	String logintype;
	public static String deviceid;
	/**
	 * Parsed integer ID of element 0 of general_messagelist, or 0 until a page is loaded. Loadmore
	 * fetches older rows from this ID, and the button and scroll logic compare it with general_id.
	 */
	public static int MessageId = 0;
	public DatabaseManager databaseManager;
	/**
	 * Rows shown in the ListView, oldest first; each new AwesomeAdapter is built over this same
	 * list object.
	 */
	public ArrayList<Message_With_Id> general_messagelist;

	String user_ID = "";
	static TextView textView_Welcome;

	/**
	 * First ID returned by databaseManager.getListMessages(); when it equals MessageId, the
	 * load-more button is hidden.
	 */
	int general_id = 0;

	/**
	 * Topic name from the app config; it keys the database queries and message inserts for this
	 * chat.
	 */
	public static String groupid;

	public static ListView onlinelist;
	ImageView onlineUsers;
	ArrayList<ChatUser> Userslist;
	TextView onlineUsersCount;

	AwesomeAdapter awesomeadapter;
	private InterstitialAd interstitial;

	com.facebook.ads.AdView facebookAdView;

	// Timer related

	Timer timer, getonlineUserscount;
	int startime;

	com.facebook.ads.InterstitialAd interstitialAd;

	// Add messages to listview counter
	int messagecounter = 0;
	/**
	 * Ad spacing, replaced in onCreate by the configured value. With 4, the fourth new message
	 * (sent or received, sharing messagecounter) gets an ad row after it and the counter resets to
	 * 0. It must be non-zero because both insert paths take a modulo by it.
	 */
	int add_postion = 4;
	AdRequest adRequest;
	AdView adView;
	Button button;

	int newlistsize;
	Dialog builder;
	private String MyUType = "";
	private String Myimg_URL = "";
	// Live messages
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The timestamp is the local receive time in epoch milliseconds as a string, which the
			// adapter later reads back with Long.parseLong. messagetype stays "" until the user
			// first sends, and the adapter treats "" and "text" alike.
			Date todaydate = new Date();
			String date = String.valueOf(todaydate.getTime());

			String ftname = intent.getExtras().getString("username");
			String message = intent.getExtras().getString("message");
			String senderid = intent.getExtras().getString("senderid");
			String UType = intent.getExtras().getString("UType");
			String img_URL = intent.getExtras().getString("img_URL");
			System.out.println("senderid===" + senderid);
			// Passes "no" where addNewMessage passes "yes", so the row is drawn as someone else's
			// left bubble. The stored row returned by the database manager is what gets appended.
			general_messagelist.add(databaseManager
					.insertSingleMessageInChatMessage(new Message(ftname, "",
							message, user_ID, senderid, date, UType, "group",
							"no", groupid, "yes", messagetype, UType, img_URL)));

			messagecounter++;

			// Appending at the end leaves element 0 in place, so this only moves the cursor when
			// the list was empty before.
			if (!general_messagelist.isEmpty()) {
				MessageId = Integer.parseInt(general_messagelist.get(0).getID());
			}
			// Same ad spacing as addNewMessage. For example, with add_postion 3 the third message
			// since the last reset adds a row whose ismine and msgtype-like fields are "ad".
			if (messagecounter % add_postion == 0) {
				general_messagelist.add(new Message_With_Id("", "", "", "",
						user_ID, "", "", "", "group", "ad", groupid, "ad",
						messagetype, "", ""));
				messagecounter = 0;
			}

			// A new adapter is built and set on each message; setSelection on the last index keeps
			// the view scrolled to the newest row.
			awesomeadapter = new AwesomeAdapter(context,
					R.layout.messages_bubble_right, general_messagelist);
			GroupChatActivity.this.runOnUiThread(new Runnable() {
				public void run() {

					awesomeadapter.notifyDataSetChanged();
					list.setAdapter(awesomeadapter);
					list.setSelection(awesomeadapter.getCount() - 1);
				}
			});

			list.post(new Runnable() {
				@Override
				public void run() {
				}
			});

		}
	};

	/**
	 * Formats a 24-hour time as 12-hour text. Calendar.HOUR reports 0 for midnight and noon, so it
	 * is mapped to 12: (0, 5) gives "12:05 AM" and (13, 7) gives "1:07 PM".
	 */
	public static String onTimeSet(int hour, int minute) {
		Calendar mCalen = Calendar.getInstance();
		mCalen.set(Calendar.HOUR_OF_DAY, hour);
		mCalen.set(Calendar.MINUTE, minute);
		int hour12format_local = mCalen.get(Calendar.HOUR);
		int hourofdayformat_local = mCalen.get(Calendar.HOUR_OF_DAY);
		int minute_local = mCalen.get(Calendar.MINUTE);
		int ampm = mCalen.get(Calendar.AM_PM);
		String minuteText;
		// Pads single-digit minutes so 9 becomes "09".
		if (minute_local < 10) {
			minuteText = "0" + minute_local;
		} else {
			minuteText = "" + minute_local;
		}
		String amPmText = ampm == Calendar.AM ? "AM" : "PM";
		if (hour12format_local == 0) {
			hour12format_local = 12;
		}
		return hour12format_local + ":" + minuteText + " " + amPmText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_individual_chat);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Integer.parseInt throws if the configured ad count is not numeric, which stops onCreate.
		add_postion = Integer.parseInt(Constant.GetAppConfig(this)
				.getAppConfig().get(0)
				.getChatSplitterAdCount());

		general_messagelist = new ArrayList<Message_With_Id>();
		// Held true while the screen is created or resumed, and false after onPause or onDestroy.
		Constant.group_chat_activity_is_openning = true;
		// Subscribe topic
		try {

			// A failed topic subscription is only logged, so the screen still opens.
			Utils_GCM.subscribeTopics(Utils_GCM.Registration_Token,
					GroupChatActivity.this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		databaseManager = new DatabaseManager(this);
		context = this;

		btnsend = (ImageButton) findViewById(R.id.btnsend);
		attachBtn = (ImageButton) findViewById(R.id.attachBtn);
		textView_Welcome = (TextView) findViewById(R.id.textView_Welcome);
		onlineUsers = (ImageView) findViewById(R.id.ImageView_onlineusers);
		button = (Button) findViewById(R.id.button);

		facebookAdView = new com.facebook.ads.AdView(this,
				Constant.GetAppConfig(this).getAppConfig()
						.get(0).getFbbannercode(),
				AdSize.BANNER_HEIGHT_50);

		adView = new AdView(this);
		adView.setAdUnitId(Constant.GetAppConfig(this).getAppConfig()
				.get(0).getAdsbannercode());
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		adRequest = new AdRequest.Builder().build();

		onlinelist = (ListView) findViewById(R.id.onlinelist);

		onlineUsersCount = (TextView) findViewById(R.id.onlineuserscount);
		etmessage = (EditText) findViewById(R.id.etmessage);

		// Typing in either direction hides the online-users list.
		etmessage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				onlinelist.setVisibility(View.GONE);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				onlinelist.setVisibility(View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Prepared here, but View_Ads and onError replace this object with a new one each time.
		interstitial = new InterstitialAd(GroupChatActivity.this);
		interstitial.setAdUnitId(Constant.GetAppConfig(this).getAppConfig()
				.get(0).getAdsfullcode());

		// The welcome banner shows the current time as "h:mm a" inside coloured HTML; the adapter
		// hides it as soon as a text row is drawn.
		DateFormat df = new SimpleDateFormat("h:mm a");
		String date = df.format(Calendar.getInstance().getTime());
		String text = "<font color=#edebde>"
				+ getString(R.string.ChatActivityWelcomemsg)
				+ "<BR></font> <font color=#5a5333>" + date + "</font>";

		textView_Welcome.setText(Html.fromHtml(text));

		groupid = Constant.GetAppConfig(this).getAppConfig()
				.get(0).getChattopic();
		list = (ListView) findViewById(R.id.list);

		// setup the back button action

		ImageView ImageView_back = (ImageView) findViewById(R.id.ImageView_back);
		ImageView_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// Register the list for a context menu
		registerForContextMenu(list);
		isopened = true;
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or
		// unregisterReceiver throws.
		registerReceiver(broadcastReceiver, new IntentFilter(
				"CHAT_MESSAGE_RECEIVED"));

		SharedPreferences prefs = getSharedPreferences("UserPref",
				Context.MODE_PRIVATE);

		User user = new User();
		Gson gson = new Gson();
		// The user must already be saved: Gson returns null for the empty default string, and the
		// next line dereferences the result.
		String json = prefs.getString("user", "");
		user = gson.fromJson(json, User.class);
		user_ID = prefs.getString("Tid", "0");
		// The avatar source is "f" with a Facebook avatar URL, or "g" with the Google image. With
		// neither ID set, both fields stay "". Both go out with every sent and stored message.
		if (!user.getFacebookId().isEmpty()) {
			MyUType = "f";
			Myimg_URL = Utils_2.getUrlFacebookUserAvatar(user.facebookId);

		} else if (!user.getGoogleId().isEmpty()) {
			MyUType = "g";
			Myimg_URL = user.getGoogle_imag();

		}
		deviceid = user.deviceId;
		User_Name = user.getUsername();

		// Each time the list is opened it is fetched again from the server.
		onlineUsers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (onlinelist.getVisibility() == View.GONE) {
					onlineUsers();
					onlinelist.setVisibility(View.VISIBLE);

				} else {
					onlinelist.setVisibility(View.GONE);
				}
			}
		});

		// ***************Send Message action ************/
		btnsend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The adapter is rebuilt even when addNewMessage rejected empty text, which simply
				// redraws the same rows.
				addNewMessage();
				awesomeadapter = new AwesomeAdapter(context,
						R.layout.messages_bubble_right, general_messagelist);
				GroupChatActivity.this.runOnUiThread(new Runnable() {
					public void run() {

						awesomeadapter.notifyDataSetChanged();
						list.setAdapter(awesomeadapter);
						list.setSelection(awesomeadapter.getCount() - 1);

					}
				});

			}
		});

		// ****************Attachment****************/
		attachBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Toast.makeText(GroupChatActivity.this,
						"Coming soon ...",
						Toast.LENGTH_SHORT).show();
			}
		});
		// Created on the main thread. Timer tasks run on the timer's own thread, so they post to
		// this handler before touching views; exceptions inside are swallowed, which keeps the
		// timer running.
		Handler handler = new Handler();
		timer = new Timer();
		getonlineUserscount = new Timer();

		final TimerTask doAsynchronousTask = new TimerTask() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						try {
							View_Ads();

						} catch (Exception e) {
						}
					}
				});
			}
		};

		final TimerTask getcount = new TimerTask() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						try {
							onlineUsersCounter();

						} catch (Exception e) {
						}
					}
				});
			}
		};

		// The configured pop-up interval is used both as the first delay and as the repeat period,
		// in milliseconds.
		timer.schedule(
				doAsynchronousTask,
				Constant.GetAppConfig(this).getAppConfig()
						.get(0).getAdschattimetopopup(),
				Constant.GetAppConfig(this).getAppConfig()
						.get(0).getAdschattimetopopup());
		// The online-count refresh interval is stored as a string and parsed, again serving as the
		// delay and the period.
		getonlineUserscount.schedule(getcount, Integer.parseInt(Constant
				.GetAppConfig(this).getAppConfig()
				.get(0).getOnlineCheckTime()),
				Integer.parseInt(Constant.GetAppConfig(this).getAppConfig()
						.get(0).getOnlineCheckTime()));

		// After paging with the current cursor, the button stays visible only while the first
		// database ID still differs from the updated MessageId.
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Loadmore(MessageId);

				general_id = Integer.parseInt(databaseManager.getListMessages()
						.get(0).getID());

				if (general_id != MessageId) {
					button.setVisibility(View.VISIBLE);

				} else {
					button.setVisibility(View.GONE);

				}

			}
		});

		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The button is considered only when the first item is at the top with a zero top
				// offset, meaning fully scrolled up. An empty list gives a null child, counted as
				// offset 0; any other scroll position hides it.
				if (firstVisibleItem == 0) {

					int offset;
					View v = list.getChildAt(0);
					if (v == null)
						offset = 0;
					else
						offset = v.getTop();

					if (offset == 0) {

						if (!databaseManager.getListMessages().isEmpty()) {
							general_id = Integer.parseInt(databaseManager
									.getListMessages().get(0).getID());
						}
						if (general_id != MessageId) {
							button.setVisibility(View.VISIBLE);

						} else {
							button.setVisibility(View.GONE);

						}

					}

				} else {
					button.setVisibility(View.GONE);

				}

			}
		});

		// The first page is loaded 2000 ms after creation rather than inside onCreate.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				getmessage();
			}
		}, 2000);
	}

	/**
	 * A config value of "1" selects the Facebook interstitial, whose onAdLoaded and onError
	 * callbacks below show it or fall back. Any other value loads a Google interstitial and shows
	 * it from its own onAdLoaded. A fresh ad object is made on every timer tick.
	 */
	public void View_Ads() {

		if (Constant.GetAppConfig(this).getAppConfig()
				.get(0).getFbadenabled().equals("1")) {

			interstitialAd = new com.facebook.ads.InterstitialAd(
					GroupChatActivity.this, Constant.GetAppConfig(this)
							.getAppConfig().get(0)
							.getFbadsfullcode());

			interstitialAd.setAdListener(GroupChatActivity.this);
			interstitialAd.loadAd();

		} else {

			interstitial = new InterstitialAd(GroupChatActivity.this);
			interstitial.setAdUnitId(Constant.GetAppConfig(this).getAppConfig()
					.get(0).getAdsfullcode());
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {

					interstitial.show();
				}
			});
		}

	}

	/**
	 * Makes an asynchronous Retrofit call for the topic. Its callback copies each returned user's
	 * name, flag, image, last-seen and ID into a ChatUser, then replaces the list adapter. On
	 * failure the list keeps whatever adapter it had.
	 */
	public void onlineUsers() {

		RestAdapter adapter = new RestAdapter.Builder()
				.setEndpoint("http://api.chatservice.example/service.asmx").build();

		Retrofit_API api = adapter.create(Retrofit_API.class);

		api.GetOnlineUsers(Constant.APP_ID, user_ID, Constant
				.GetAppConfig(this).getAppConfig().get(0)
				.getChattopic(), new Callback<OnlineUsers>() {
			@Override
			public void success(OnlineUsers onlineUsersResult,
					retrofit.client.Response response) {

				Userslist = new ArrayList<ChatUser>();
				for (int i = 0; i < onlineUsersResult.getUsers().size(); i++) {

					ChatUser user = new ChatUser();
					user.setDisplayName(onlineUsersResult.getUsers().get(i)
							.getDisplayName());
					user.setFlag(onlineUsersResult.getUsers().get(i).getFlag());
					user.setImgURL(onlineUsersResult.getUsers().get(i)
							.getImgURL());
					user.setLastseen(onlineUsersResult.getUsers().get(i)
							.getLastseen());
					user.setUserID(onlineUsersResult.getUsers().get(i)
							.getUserID());
					Userslist.add(user);

				}

				onlinelist.setAdapter(new Online_adapter(GroupChatActivity.this,
						Userslist));
			}

			@Override
			public void failure(RetrofitError error) {
			}
		});
	}

	/**
	 * Reads only the first line of the raw response body and removes the literal {"d":null} before
	 * showing it. A line made of just that literal shows empty text, and an empty body shows "".
	 */
	public void onlineUsersCounter() {

		RestAdapter adapter = new RestAdapter.Builder()
				.setEndpoint("http://api.chatservice.example/service.asmx").build();

		Retrofit_API api = adapter.create(Retrofit_API.class);

		api.GetOnlineCount(Constant.APP_ID, user_ID,
				Constant.GetAppConfig(this).getAppConfig()
						.get(0).getChattopic(),
				new Callback<Response>() {

					@Override
					public void success(Response result,
							retrofit.client.Response response) {

						String output = "";
						try {
							BufferedReader reader = new BufferedReader(
									new InputStreamReader(result.getBody()
											.in()));
							output = reader.readLine();
							// readLine returns null for an empty body; this keeps the replace call
							// below from failing.
							if (output == null) output = "";
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}

						output = output.replace("{\"d\":null}", "");

						onlineUsersCount.setText(output);

					}

					@Override
					public void failure(RetrofitError error) {
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu items are added, but returning true still lets the menu be shown.
		return true;
	}

	@Override
	public void onBackPressed() {
		finish();

	}

	/**
	 * Starts the topic subscription, calls UpdatetUnseenMessages for the group, then loads the
	 * newest rows. It loads the smaller of the stored count and pagesize: 7 stored rows with
	 * pagesize 10 loads 7, and 25 stored rows loads 10.
	 */
	public void getmessage() {
		new subuser().execute();

		int messagecount = 0;
		databaseManager.UpdatetUnseenMessages(groupid);
		messagecount = databaseManager.getallgroupmsg(groupid).size();

		// With no stored messages the list and MessageId are left untouched and only the online
		// count is requested.
		if (messagecount > 0) {

			if (messagecount < pagesize) {
				general_messagelist = databaseManager.getallgroupmsg(groupid,
						messagecount);
			} else {
				general_messagelist = databaseManager.getallgroupmsg(groupid,
						pagesize);
			}

			// Element 0 is the oldest loaded row, so its ID becomes the cursor for the first
			// Loadmore.
			MessageId = Integer.parseInt(general_messagelist.get(0).getID());

			awesomeadapter = new AwesomeAdapter(context,
					R.layout.messages_bubble_right, general_messagelist);
			list.post(new Runnable() {
				@Override
				public void run() {
					awesomeadapter.notifyDataSetChanged();
					list.setAdapter(awesomeadapter);
					list.setSelection(awesomeadapter.getCount() - 1);
				}
			});

		}
		onlineUsersCounter();

	}

	/**
	 * Fetches up to pagesize rows older than the cursor id and places them in front of the current
	 * rows. It then keeps the previous first row on screen and moves the cursor to the new first
	 * row. Nothing happens when the first database ID already equals id.
	 */
	public void Loadmore(int id) {
		general_id = Integer.parseInt(databaseManager.getListMessages().get(0)
				.getID());

		if (general_id != id) {

			ArrayList<Message_With_Id> messagelist = new ArrayList<Message_With_Id>();
			messagelist = databaseManager.LoadMore(id, pagesize);
			// Older rows go first, then the shown rows, and the result is copied back into
			// general_messagelist in place, so the same list object keeps being shared.
			messagelist.addAll(general_messagelist);
			general_messagelist.clear();
			general_messagelist.addAll(messagelist);
			messagelist.clear();
			awesomeadapter = new AwesomeAdapter(context,
					R.layout.messages_bubble_right, general_messagelist);
			GroupChatActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					awesomeadapter.notifyDataSetChanged();
					list.setAdapter(awesomeadapter);
				}
			});

			// getObject still uses the old MessageId here, which places the view on the row that
			// was at the top before paging. The cursor update must follow this line, not precede
			// it.
			list.setSelection(awesomeadapter.getPosition(getObject(MessageId)));
			MessageId = Integer.parseInt(general_messagelist.get(0).getID());
		}

	}

	/**
	 * Linear scan matching the decimal string form of messageId against each row's ID and skipping
	 * rows with a null ID; returns null when nothing matches.
	 */
	private Message_With_Id getObject(int messageId) {

		Message_With_Id found = null;
		String MessagID = String.valueOf(messageId);
		for (Message_With_Id Message : general_messagelist) {
			if (Message.getID() != null) {
				if (Message.getID().equals(MessagID)) {
					found = Message;
					break;
				}
			}

		}
		return found;
	}

	/**
	 * Class sending the group message per thread
	 * 
	 * **/

	public class sendgroupmessage extends AsyncTask<String, Void, String> {
		boolean response = false;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			// Reads message, messagetype and the sender fields when the background step runs, not
			// when the task was created; addNewMessage sets them just before calling execute.
			response = APIManager.sendgroupmessage(user_ID, User_Name, groupid,
					message, deviceid, messagetype, MyUType, Myimg_URL);
			return "";
		}

		@Override
		protected void onPostExecute(String s) {
			// Only a failed send is reported. The row has already been stored locally and shown
			// either way.
			if (!response) {
				Toast.makeText(GroupChatActivity.this, getText(R.string.Faild), Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Sets the type to "text" and rejects empty input with a toast. Otherwise it sends
	 * asynchronously, clears the field and stores the message locally as the user's own ("yes"),
	 * so it appears before the server answers.
	 */
	void addNewMessage() {

		messagetype = "text";

		message = etmessage.getText().toString();

		if (message.length() > 0) {

			// Send message to server if it is valid
			new sendgroupmessage().execute();
			// The text is already copied into the static message field, so clearing the box does
			// not change what the send task reads.
			etmessage.setText("");
			// store message to list
			Date todaydate = new Date();
			String date = String.valueOf(todaydate.getTime());
			general_messagelist.add(databaseManager
					.insertSingleMessageInChatMessage(new Message(firstname,
							sender_lname, message, User_Name, User_Name, date,
							logintype, "group", "yes", groupid, "yes",
							messagetype, MyUType, Myimg_URL)));

			messagecounter++;

			if (!general_messagelist.isEmpty()) {
				// Same cursor refresh and ad spacing as the broadcast path, sharing
				// messagecounter, so sent and received messages count together toward the next ad
				// row.
				MessageId = Integer.parseInt(general_messagelist.get(0).getID());
			}
			if (messagecounter % add_postion == 0) {
				general_messagelist.add(new Message_With_Id("", "", "", "",
						user_ID, "", "", "", "group", "ad", groupid, "ad",
						messagetype, "", ""));
				messagecounter = 0;
			}

		} else {
			Toast.makeText(GroupChatActivity.this, "Text can not be empty",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onResume() {

		super.onResume();
		// Restores the foreground flag after onPause cleared it.
		Constant.group_chat_activity_is_openning = true;
	}

	@Override
	public void onPause() {

		super.onPause();
		Constant.group_chat_activity_is_openning = false;
	}

	@Override
	public void onDestroy() {

		// Both timers are cancelled first so no more ad or count tasks are posted while the screen
		// is torn down.
		timer.cancel();
		getonlineUserscount.cancel();
		timer.purge();
		getonlineUserscount.purge();

		Constant.group_chat_activity_is_openning = false;
		// Unsubscribes with the same appId, userId and topic keys that subuser sends when
		// subscribing. The call is asynchronous, and its reply body is only opened and closed.
		Map<String, String> data = new HashMap<String, String>();
		data.put("appId", Constant.APP_ID + "");
		data.put("userId", user_ID);
		data.put("topic", Constant.GetAppConfig(this).getAppConfig()
				.get(0).getChattopic());

		RestAdapter adapter = new RestAdapter.Builder()
				.setLogLevel(RestAdapter.LogLevel.FULL)
				.setEndpoint("http://api.chatservice.example/service.asmx").build();

		Retrofit_API api = adapter.create(Retrofit_API.class);

		api.UnSubUser(data, new Callback<Response>() {

			@Override
			public void success(Response result,
					retrofit.client.Response response) {

				try {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(result.getBody().in()));
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(RetrofitError error) {
			}
		});
		// Pairs with the registration in onCreate and must run before super.onDestroy.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**** Ads client *******/
	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// When the Facebook interstitial fails, a Google interstitial is loaded in its place and
		// shown once loaded.
		interstitial = new InterstitialAd(GroupChatActivity.this);
		interstitial.setAdUnitId(Constant.GetAppConfig(this).getAppConfig()
				.get(0).getAdsfullcode());
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Show the interstitial once it has loaded
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				interstitial.show();
			}
		});

	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Shows the Facebook interstitial that View_Ads started loading with this activity as
		// listener.
		interstitialAd.show();

	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	/**
	 * 
	 * <p>
	 * Subscribe the user to the chat topic
	 */

	public class subuser extends AsyncTask<String, Void, String> {
		boolean response = false;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			// Subscribes the user to the configured topic. The Retrofit call is given a callback
			// and so runs asynchronously, which means doInBackground returns before the server
			// answers.
			Map<String, String> data = new HashMap<String, String>();
			data.put("appId", Constant.APP_ID + "");
			data.put("userId", user_ID);
			data.put("topic", Constant.GetAppConfig(GroupChatActivity.this)
					.getAppConfig().get(0).getChattopic());

			RestAdapter adapter = new RestAdapter.Builder()
					.setLogLevel(RestAdapter.LogLevel.FULL)
					.setEndpoint("http://api.chatservice.example/service.asmx")
					.build();

			Retrofit_API api = adapter.create(Retrofit_API.class);

			api.SubUser(data, new Callback<Response>() {
				@Override
				public void success(Response result,
						retrofit.client.Response response2) {

					try {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(result.getBody().in()));
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failure(RetrofitError error) {
				}
			});

			return "";
		}

	}

	/**
	 * 
	 * <p>
	 * Dynamic Adapter to show custom view for each message type
	 */
	public static class AwesomeAdapter extends ArrayAdapter<Message_With_Id> {
		/**
		 * These static fields are overwritten by each constructor, and getView reads them rather
		 * than the base list. It therefore shows the list given to the most recent AwesomeAdapter,
		 * which here is always general_messagelist.
		 */
		public static Context mContext;
		public static ArrayList<Message_With_Id> mMessages;
		private Activity activity;

		public AwesomeAdapter(Context context, int layoutResourceId,
				ArrayList<Message_With_Id> amList) {
			super(context, layoutResourceId, amList);
			mContext = context;
			mMessages = amList;
			// The context must be an Activity, or this cast throws.
			activity = (Activity) context;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Inflates with the activity's static context rather than mContext; convertView is
			// ignored, so every call inflates a new row.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Message at the current position
			View view = new View(context);

			final Message_With_Id chatmessage = mMessages.get(position);
			chatmessage.getID();
			// Chooses the layout by the row's ismine value: "yes" gives the right bubble, "no" the
			// left bubble and "ad" a banner. Any other value returns an empty View.
			if (chatmessage.getIsmine().equals("yes")) {
				view = inflater.inflate(R.layout.messages_bubble_right,
						parent, false);
				final TextView textView_time = (TextView) view
						.findViewById(R.id.textView_time);
				final TextView message = (TextView) view
						.findViewById(R.id.other_text);

				final TextView txtsender = (TextView) view
						.findViewById(R.id.txtsender);
				final ImageView image = (ImageView) view
						.findViewById(R.id.senderPicture);

				// Only "text" or "" rows get text and time; other types keep the inflated layout
				// as it is.
				if (chatmessage.getMsgtype().equalsIgnoreCase("text")
						|| chatmessage.getMsgtype().equalsIgnoreCase("")) {
					message.setVisibility(View.VISIBLE);
					textView_Welcome.setVisibility(View.GONE);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) message.getLayoutParams();

					// The stored timestamp must be numeric epoch milliseconds. A bad value throws
					// here, outside the try, and onTimeSet receives the local hour and minute.
					Timestamp stamp = new Timestamp(
							Long.parseLong(chatmessage.getTimestamp()));
					Date date = new Date(stamp.getTime());

					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					SimpleDateFormat df = new SimpleDateFormat("KK:mm a");
					try {
						textView_time.setText(onTimeSet(date.getHours(),
								date.getMinutes()));

					} catch (Exception e) {
						e.printStackTrace();
					}

					if (chatmessage.getIsmine().equals("yes")) {
						message.setText(chatmessage.getMessage());
						txtsender.setText("Me");

						SharedPreferences prefs = context
								.getSharedPreferences("UserPref",
										Context.MODE_PRIVATE);
						User user = new User();
						Gson gson = new Gson();
						String json = prefs.getString("user", "");
						user = gson.fromJson(json, User.class);

						// Own messages hug the right side, with a wider left margin.
						lp.gravity = Gravity.RIGHT;
						lp.leftMargin = 50;
						lp.rightMargin = 20;

					}

				}

			} else if (chatmessage.getIsmine().equals("no")) {
				view = inflater.inflate(R.layout.messages_bubble_left, parent,
						false);
				final TextView textView_time = (TextView) view
						.findViewById(R.id.textView_time);
				final TextView message = (TextView) view
						.findViewById(R.id.other_text);
				final TextView txtsender = (TextView) view
						.findViewById(R.id.txtsender);
				final ImageView image = (ImageView) view
						.findViewById(R.id.senderPicture);

				if (chatmessage.getMsgtype().equalsIgnoreCase("text")
						|| chatmessage.getMsgtype().equalsIgnoreCase("")) {
					message.setVisibility(View.VISIBLE);
					textView_Welcome.setVisibility(View.GONE);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) message.getLayoutParams();

					Timestamp stamp = new Timestamp(
							Long.parseLong(chatmessage.getTimestamp()));
					Date date = new Date(stamp.getTime());

					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					SimpleDateFormat df = new SimpleDateFormat("KK:mm a");
					try {
						textView_time.setText(onTimeSet(date.getHours(),
								date.getMinutes()));

					} catch (Exception e) {
						e.printStackTrace();
					}

					if (chatmessage.getIsmine().equals("no")) {
						message.setText(chatmessage.getMessage());
						txtsender.setText(chatmessage.getFname());
						String url = chatmessage.getImg_url();
						// An empty URL is passed as null, which Picasso accepts without loading,
						// whereas an empty path string makes it throw.
						Picasso.with(mContext).load(TextUtils.isEmpty(url) ? null : url)
								.into(image);
						SharedPreferences prefs = context
								.getSharedPreferences("UserPref",
										Context.MODE_PRIVATE);
						User user = new User();
						Gson gson = new Gson();
						String json = prefs.getString("user", "");
						user = gson.fromJson(json, User.class);

						// Other users' messages hug the left side, with a wider right margin.
						lp.gravity = Gravity.LEFT;
						lp.rightMargin = 50;
						lp.leftMargin = 20;

					}

				}

			} else if (chatmessage.getIsmine().equals("ad")) {
				// Each ad row builds and loads a new Google banner with the configured unit ID and
				// places it in the banner_adView container.
				AdView adView = new AdView(mContext);
				view = inflater.inflate(R.layout.banner_add, parent, false);
				LinearLayout ad = (LinearLayout) view
						.findViewById(R.id.banner_adView);
				adView.setAdUnitId(Constant.GetAppConfig(mContext)
						.getAppConfig().get(0)
						.getAdsbannercode());
				adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad in the background.
				adView.loadAd(adRequest);
				ad.addView(adView);
			}

			return view;
		}
	}
}
