/*
 * Shows a list of news feeds fetched from the backend, with a banner ad below it. onCreate first
 * calls Init to bind the views and choose the ad network from the first app-config entry. It then
 * reads the user id and the API link prefix from preferences and calls loadArticle. loadArticle
 * shows a progress dialog, requests the feeds and turns each one into a Feed that holds English
 * and Arabic text, the last image path and the creation date; addItemsToList then binds these to
 * the ListView. Tapping a row opens Feed_Page with that row's fields in the language stored at tap
 * time.
 */
package activities;

import Adapters.FeedAdapter;

import SyleMex.DatabaseManager;

import Model.Feed;
import Model.Feedlist;
import Model.Feeds;

import Retrofit.Retrofit_API;

import Utils.Constant;
import Utils.Networks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenterex.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Feeds_Activity extends Activity {
    View rootView;
    com.facebook.ads.AdView facebookAdView;
    LinearLayout adContainer;
    AdView adView;
    static List<Feeds> results = new ArrayList<>();
    public SharedPreferences pref;
    /**
     * Filled by the success callback and read by both the adapter and the row click handler, which
     * index it by list position.
     */
    List<Feed> articleList;
    ListView listView_feeds;
    public DatabaseManager databaseManager;
    String user_id = "";
    Networks network;
    ImageView ImageView_back;

    Dialog dialog;
    Button btnCancel;
    Button btn;
    SharedPreferences commonPrefs;
    /**
     * Prefix joined to each image path; it holds the literal text "anonymous" when API_LINK is not
     * stored.
     */
    String APIURL="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feeds);
        // Init runs before the preferences below are read, and it uses neither user_id nor APIURL.
        Init();
        pref = getSharedPreferences("UserPref", MODE_PRIVATE);
        commonPrefs=getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        user_id = pref.getString("Tid", "anonymous");
        APIURL = commonPrefs.getString("API_LINK", "anonymous");
        Onclick();
        loadArticle();
    }

    private void Onclick() {

    }

    private void Init() {
        ImageView_back = (ImageView) findViewById(R.id.ImageView_back);
        ImageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView_feeds = (ListView) findViewById(R.id.listView_feeds);
        network = new Networks(this);
        adContainer = (LinearLayout ) findViewById(R.id.adView);
        adView = new AdView(this);
        // The Facebook banner is created in every case, but it is loaded and shown only when the
        // config flag equals "1".
        facebookAdView= new com.facebook.ads.AdView(this, Constant.GetAppConfig(this).getAppConfig().get(0).getFbbannercode() , AdSize.BANNER_HEIGHT_50);

        if(Constant.GetAppConfig(this).getAppConfig().get(0).getFbadenabled().equals("1")) {
            // If the Facebook banner fails to load, a Google smart banner with the configured unit
            // id is created and added to the same container in its place.
            facebookAdView.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError error) {

                    adView = new AdView(Feeds_Activity.this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(Constant.GetAppConfig(Feeds_Activity.this).getAppConfig().get(0).getAdsbannercode());

                    AdRequest adRequest = new AdRequest.Builder().build();

                    adView.loadAd(adRequest);


                    // Add the AdView to the view hierarchy. The view will have no size
                    // until the ad is loaded.
                    adContainer.addView(adView);


                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });

            facebookAdView.loadAd();
            adContainer.addView(facebookAdView);
        }else{
            // With the flag off, the Google banner is used directly, with the same settings as the
            // fallback.
            adView = new AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adView.setAdUnitId(Constant.GetAppConfig(this).getAppConfig().get(0).getAdsbannercode());

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
            adContainer.addView(adView);
        }
    }

    private void loadArticle() {
        databaseManager = new DatabaseManager(this);
        // articleList is reset on every call, so each load starts from an empty list.
        articleList = new ArrayList<>();
        // Without a connection no dialog appears, no request is made and the list stays empty.
        if (network.isInternetAvailable()) {
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint("http://api.backend.example/service.asmx").build();
            Retrofit_API api = adapter.create(Retrofit_API.class);
            // The dialog is shown before the request, so the dialog field already exists when
            // either callback dismisses it.
            showCustomDialog();

            api.GetFeeds(Constant.APP_ID, user_id, new Callback<Feedlist>() {


                @Override
                public void success(Feedlist feeds, Response response) {
                    dialog.dismiss();
                    for (int i = 0; i < feeds.getFeeds().size(); i++) {
                        String feedId = feeds.getFeeds().get(i).getFeedID();
                        Feed feed = new Feed();
                        feed.setId(feedId);
                        // Each culture fills the fields for its language, and the final title and
                        // description are recomputed after every culture. Example: with language
                        // "ar" and cultures En then Ar, the final title comes from the Arabic
                        // field after the second pass.
                        for (int j = 0; j < feeds.getFeeds().get(i).getFeedCultures().size(); j++) {
                            if (feeds.getFeeds().get(i).getFeedCultures().get(j).getPrefix().equals("En")) {
                                feed.setTxtTitleEN(feeds.getFeeds().get(i).getFeedCultures().get(j).getFeedTitle());
                                feed.setTxtDescriptionEN(feeds.getFeeds().get(i).getFeedCultures().get(j).getFeedDetails());
                            } else if (feeds.getFeeds().get(i).getFeedCultures().get(j).getPrefix().equals("Ar")) {
                                feed.setTxtTitleAR(feeds.getFeeds().get(i).getFeedCultures().get(j).getFeedTitle());
                                feed.setTxtDescriptionAR(feeds.getFeeds().get(i).getFeedCultures().get(j).getFeedDetails());
                            }

                            // Language is reread from CommonPrefs for each culture; any value
                            // containing "ar" picks Arabic, and anything else picks English.
                            SharedPreferences prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
                            String language = prefs.getString("Language", "");
                            if (language.contains("ar")) {
                                feed.setFinalTxtTitle(feed.getTxtTitleAR());
                                feed.setFinalTxtDescription(feed.getTxtDescriptionAR());

                            } else {
                                feed.setFinalTxtTitle(feed.getTxtTitleEN());
                                feed.setFinalTxtDescription(feed.getTxtDescriptionEN());
                            }
                        }
                        String DateCreated = feeds.getFeeds().get(i).getDateCreated();


                        // Each image overwrites the role id and the preview, so only a feed's last
                        // image is kept, and with no images both stay unset. Example: paths p1
                        // then p2 give a preview of APIURL followed by p2.
                        for (int L = 0; L < feeds.getFeeds().get(i).getImages().size(); L++) {
                            String RoleID = feeds.getFeeds().get(i).getImages().get(L).getRoleID();
                            String Path = APIURL.concat(feeds.getFeeds().get(i).getImages().get(L).getPath());
                            feed.setRoleId(RoleID);
                            feed.setImgPreview(Path);
                        }

                        for (int m = 0; m < feeds.getFeeds().get(i).getCategoriescultures().size(); m++) {
                            String categoriescultureId = feeds.getFeeds().get(i).getCategoriescultures().get(m).getPrefix();
                            String categoriescultureTitle = feeds.getFeeds().get(i).getCategoriescultures().get(m).getTitle();
                            String categoriescultureCategoryId = feeds.getFeeds().get(i).getCategoriescultures().get(m).getCategoryId();
                        }

                        feed.setTxtDate(DateCreated);
                        articleList.add(feed);

                    }
                    // Runs after each successful load and creates a fresh adapter over the rebuilt
                    // articleList.
                    addItemsToList();

                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the dialog is closed and a toast is shown, and the list stays
                    // without items.
                    dialog.dismiss();
                    Toast.makeText(Feeds_Activity.this, getString(R.string.Error_onloading_1), Toast.LENGTH_LONG).show();
                }
            });

        }


    }

    public void addItemsToList() {
        FeedAdapter adapter = new FeedAdapter(this, articleList);
        listView_feeds.setAdapter(adapter);
        listView_feeds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                // Language is read at tap time, and it picks the raw Arabic or English fields
                // rather than the final ones set during loading.
                SharedPreferences prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
                String language = prefs.getString("Language", "");

                Intent intent = new Intent(Feeds_Activity.this, Feed_Page.class);

                // Each extra is prefixed with "" so that it is a String; a null field therefore
                // arrives as the text "null".
                intent.putExtra("imgPreview", "" + articleList.get(position).getImgPreview());
                if (language.contains("ar")) {
                    intent.putExtra("txtTitle", "" + articleList.get(position).getTxtTitleAR());
                    intent.putExtra("txtDescription", "" + articleList.get(position).getTxtDescriptionAR());

                } else {
                    intent.putExtra("txtTitle", "" + articleList.get(position).getTxtTitleEN());
                    intent.putExtra("txtDescription", "" + articleList.get(position).getTxtDescriptionEN());
                }
                intent.putExtra("txtAuthor", "" + articleList.get(position).getTxtAuthor());
                intent.putExtra("txtDate", "" + articleList.get(position).getTxtDate());

                startActivity(intent);

            }
        });
    }
    protected void showCustomDialog() {
        // Full-screen translucent dialog. Because it is cancelable, the back key dismisses only
        // the dialog and leaves the activity open.
        dialog = new Dialog(this,android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.dialog_text);
        text.setText(getResources().getString(R.string.wait_download));
        btnCancel = (Button) dialog.findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the back key, this button closes both the dialog and the activity.
                dialog.cancel();
                finish();
            }
        });
        ImageView loader = (ImageView) dialog.findViewById(R.id.loader);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // The loader icon spins with the rotate animation for as long as the dialog is visible.
        loader.startAnimation(rotateAnimation);
        // Half-transparent black backdrop
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x7F000000));


        dialog.show();

    }
}
