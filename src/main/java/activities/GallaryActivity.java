/*
 * Lists the photo galleries read from the local database, one row per gallery, and fills each row
 * with a strip of thumbnails that Picasso loads. onCreate reads the saved language once and loads
 * the gallery list before it sets the adapter, because getView reads both fields for every row. A
 * row's position is its index into that list and is also its item id.
 */
package activities;

import GreenDAO.table_gallary;
import GreenDAO.table_gallaryImages;

import SyleMex.DatabaseManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The artist's photo galleries from the local tables: each gallery's title and brief in the app's
 * language, with its images in a row that scrolls sideways.
 */
public class GallaryActivity extends Activity {

    DatabaseManager db;
    List<table_gallary> galleries;
    boolean arabic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        db = new DatabaseManager(this);
        // The Arabic title is shown when the saved language contains "ar". An unset language gives
        // "", so it falls back to the English title.
        arabic = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "").contains("ar");
        galleries = db.getListGalleries();
        ((ListView) findViewById(R.id.listView_galleries)).setAdapter(new GalleryAdapter());
    }

    class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return galleries.size();
        }

        @Override
        public Object getItem(int position) {
            return galleries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled when the list passes one back, so each field below must be set
            // again for the new gallery.
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(GallaryActivity.this).inflate(R.layout.gallary_row, parent, false);
            }
            table_gallary gallery = galleries.get(position);
            ((TextView) v.findViewById(R.id.textView_gallery_title))
                    .setText(arabic ? gallery.getGalleryTitleAr() : gallery.getGalleryTitleEn());
            ((TextView) v.findViewById(R.id.textView_gallery_brief)).setText(gallery.getBrief());
            LinearLayout images = (LinearLayout) v.findViewById(R.id.LinearLayout_gallery_images);
            // A recycled row still holds the previous gallery's thumbnails, so they are cleared
            // before this gallery's images are added.
            images.removeAllViews();
            // Thumbnails are 120 dp square, turned into pixels. At a density of 2.0 that gives 240
            // px.
            int size = (int) (120 * getResources().getDisplayMetrics().density);
            // Each getView call queries the database again for the images of this gallery, keyed
            // by its UId turned into a String.
            for (table_gallaryImages image : db.getGalleryImages(String.valueOf(gallery.getGalleryUId()))) {
                ImageView imageView = new ImageView(GallaryActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                images.addView(imageView, new LinearLayout.LayoutParams(size, size));
                Picasso.with(GallaryActivity.this).load(image.getURL()).placeholder(R.drawable.albums_defult).into(imageView);
            }
            return v;
        }
    }
}
