/*
 * Builds track rows for a playlist's songs. Each bind reads the language preference and picks the
 * song name. It then looks up the song's album in the database for the album name and cover path.
 * Finally it fills the name, album, time and uploader texts and loads the cover with Picasso. The
 * holder is a local variable stored in the row tag, so each row keeps its own cached views.
 */
package Adapters;

import SyleMex.DatabaseManager;

import Model.SongData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Playlist_Adapter extends BaseAdapter {

	private ArrayList<SongData> Items = new ArrayList<SongData>();
	private Context mContext;

	DatabaseManager db;

	public Playlist_Adapter(Context context, ArrayList<SongData> songdata) {
		this.mContext = context;
		this.Items = songdata;

		this.db = new DatabaseManager(context);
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

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		View v = convertView;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.playlist_tracks_row, null);
			viewHolder = new ViewHolder(v);

			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String SongAlbum_name, SongName = "";
		String language;
		SharedPreferences prefs = mContext.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
		language = prefs.getString("Language", "");

		// Any language value containing "ar" picks the Arabic song and album names; the empty
		// default picks English.
		if (language.contains("ar")) {
			SongName = Items.get(position).getSongNameAr();
			// getAlbumById must return an album for the song's album id, because its result is
			// dereferenced at once.
			SongAlbum_name = db.getAlbumById(Items.get(position).getAlbum()).getAlbumNameAr();
		} else {
			SongName = Items.get(position).getSongNameEn();
			SongAlbum_name = db.getAlbumById(Items.get(position).getAlbum()).getAlbumNameEn();
		}

		String UploadedBy = Items.get(position).getUploadeedBy();

		viewHolder.Songname.setText(SongName);
		viewHolder.Album_name.setText(SongAlbum_name);
		viewHolder.textView_Song_time.setText(Items.get(position).getTime());
		viewHolder.Uploadedby.setText(UploadedBy);

		// The same album is looked up again for the cover path, so each bind makes two album
		// queries.
		String imagesource = db.getAlbumById(Items.get(position).getAlbum()).getAlbumImage_Path();

		Picasso.with(mContext).load(imagesource).placeholder(R.drawable.albums_defult).into(viewHolder.image);

		return v;
	}

	/**
	 * Inner class holding the five row views, found once in the constructor when the row is
	 * inflated.
	 */
	class ViewHolder {

		public ViewHolder(View v) {
			Songname= (TextView) v.findViewById(R.id.textView_songname);
			Album_name=(TextView) v.findViewById(R.id.textView_Albumname);
			textView_Song_time= (TextView) v.findViewById(R.id.textView_Song_time);
			image = (ImageView) v.findViewById(R.id.albumArtview);
			Uploadedby = (TextView) v.findViewById(R.id.textView_uploadedby);
		}

		TextView Songname, Album_name, textView_Song_time, Uploadedby;
		int position;
		ImageView image;
	}

}
