/*
 * Builds playlist rows for either a plain list or a dialog. Each bind picks the title, counts the
 * playlist's tracks through the database and loads the square image, or shows only the
 * placeholder. In dialog mode it also recolours the text. The IsDialog flag is fixed at
 * construction, so every row of one adapter uses the same colour scheme.
 */
package Adapters;

import SyleMex.DatabaseManager;

import Model.PlaylistModel;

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

/**
 * This class for the custom adapter for Dialog list items
 */

public class PlaylistItemAdapter extends BaseAdapter {

	private ArrayList<PlaylistModel> Items = new ArrayList<PlaylistModel>();
	private Context mContext;
	static ViewHolder viewHolder;
	DatabaseManager db;
	/**
	 * A value of 1 selects dialog colours; any other value keeps the layout's own colours.
	 */
	int IsDialog;

	public PlaylistItemAdapter(Context context, ArrayList<PlaylistModel> playlists, int IsDialog) {
		this.mContext = context;
		this.Items = playlists;
		this.db = new DatabaseManager(mContext);
		this.IsDialog = IsDialog;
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
		View v = convertView;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.item_playlist_dialog, null);

			viewHolder = new ViewHolder(v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Playlists with IsSystem 0 always show the English name. System playlists follow the
		// language preference, where any value containing "ar" picks Arabic.
		if( Items.get(position).getIsSystem() == 0)
		{
			viewHolder.Playlist_title.setText(Items.get(position).getNameEn());
		}
		else {
			SharedPreferences prefs = mContext.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
			String language = prefs.getString("Language", "");
			if (language.contains("ar")) {
				viewHolder.Playlist_title.setText(Items.get(position).getNameAr());
			} else {
				viewHolder.Playlist_title.setText(Items.get(position).getNameEn());
			}
		}


		// The count is queried on every bind; a playlist with 4 tracks shows "4 " followed by the
		// Tracks string.
		viewHolder.TextView_Tracksnumber.setText(db.get_Playlist_Count(Items.get(position).getId())+" " +mContext.getString(R.string.Tracks));


		// Loading a null path makes Picasso skip the request and set only the placeholder, which
		// replaces any image left in a recycled icon view.
		if(!Items.get(position).getSquareimage().isEmpty())
			Picasso.with(mContext).load(Items.get(position).getSquareimage()).placeholder(R.drawable.playlist_item).into(viewHolder.icon); //Loading image if the path is not empty
		else
			Picasso.with(mContext).load((String) null).placeholder(R.drawable.playlist_item).into(viewHolder.icon); //Loading empty image

		// Colours are only ever set, never reset, which holds because one adapter instance is
		// either always in dialog mode or never.
		if(IsDialog == 1) //in dialog mode use custom text colors
		{
			viewHolder.Playlist_title.setTextColor(mContext.getResources().getColor(R.color.progress_color));
			viewHolder.TextView_Tracksnumber.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		return v;
	}

	/**
	 * The constructor finds the title, track count and icon views once per inflated row.
	 */
	static class ViewHolder {

		public ViewHolder(View v) {
			Playlist_title = (TextView) v.findViewById(R.id.Playlist_title);
			TextView_Tracksnumber = (TextView) v.findViewById(R.id.TextView_Tracksnumber);
			icon = (ImageView) v.findViewById(R.id.icon);
		}

		TextView Playlist_title, TextView_Tracksnumber;

		ImageView icon;
	}

}
