/*
 * Builds artist rows. For each position it reuses or inflates a row, parses the artist's stored
 * track count string and appends one of two fixed suffixes depending on the count. It then shows
 * the Arabic name and loads the image through Picasso. Row views are cached in a ViewHolder kept
 * in the row's tag.
 */
package Adapters;

import SyleMex.DatabaseManager;

import Model.ArtistData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Artists_Adapter extends BaseAdapter {

	private ArrayList<ArtistData> Items = new ArrayList<ArtistData>();
	private Context mContext;
	static ViewHolder viewHolder;
	public View view;
	DatabaseManager db;

	public Artists_Adapter(Context context, ArrayList<ArtistData> artists) {
		this.mContext = context;
		this.Items = artists;
		this.db = new DatabaseManager(mContext);
	}

	@Override
	public int getCount() {
		return Items.size();
	}

	@Override
	public Object getItem(int position) {
		return Items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    @SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String ArtistImage, ArtistName;

		View v = convertView;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.artists_row, null);
			viewHolder = new ViewHolder();
			viewHolder.textView_listitem_Name = (TextView) v
					.findViewById(R.id.textView_artistname_1);
			viewHolder.textView_listitem_number = (TextView) v
					.findViewById(R.id.textView_Tracks_number);
			viewHolder.imageView_artist_Picture = (ImageView) v
					.findViewById(R.id.imageView_artist);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ArtistName = "";
		String Trackno = Items.get(position).getArtisttracknumber();
		// parseInt throws NumberFormatException if the stored track count is not a whole number,
		// so that value must be numeric.
		int num= Integer.parseInt(Trackno);
		// Counts above 1 get one suffix and exactly 1 gets the other, while 0 or a negative count
		// is shown as the bare number.
		if(num>1){

			Trackno+=" \u0623\u063a\u0627\u0646\u0649 ";
		}else if(num==1){

			Trackno+=" \u0623\u063a\u0646\u064a\u0629 ";
		}
		// Only the Arabic name is stored, so every language shows it.
		ArtistName = Items.get(position).getArtistNameAR();

		// The image path goes straight to Picasso, and the placeholder stays until it loads.
		ArtistImage = Items.get(position).getArtistImage();

		viewHolder.textView_listitem_Name.setText(ArtistName);
		viewHolder.textView_listitem_number.setText(Trackno);
		Picasso.with(mContext).load(ArtistImage).placeholder(R.drawable.albums_defult).into(viewHolder.imageView_artist_Picture);
		return v;
	}

	/**
	 * Holds the three views looked up once when a row is inflated and reused on every later bind.
	 */
	static class ViewHolder {
		ImageView imageView_artist_Picture;
		TextView textView_listitem_Name, textView_listitem_number;
	}

}
