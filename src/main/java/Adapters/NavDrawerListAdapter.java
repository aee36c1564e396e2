/*
 * Builds navigation drawer rows from NavDrawerItem entries, each showing a title, an optional icon
 * and an optional counter. Whether the icon and counter appear is decided per item on every bind.
 * The counter text comes from the static Constant.unreadmessagecounter rather than from the item,
 * so every row with a visible counter shows the same number.
 */
package Adapters;

import SyleMex.DatabaseManager;

import Model.NavDrawerItem;

import Utils.Constant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenterex.R;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	DatabaseManager databaseManager;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		databaseManager = new DatabaseManager(context);
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SongsListViewHolder holder;
		if (convertView == null) {

			// Inflating against the parent without attaching lets the row keep the layout
			// parameters from its XML.
			convertView = LayoutInflater.from(context).inflate(R.layout.sliding_menu_browsers_layout, parent, false);

			holder = new SongsListViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.icon);
			 holder.counter = (TextView) convertView.findViewById(R.id.unseenmessages);
			 holder.RelativeLayout_nav_item=(RelativeLayout)convertView.findViewById(R.id.RelativeLayout_nav_item);
			convertView.setTag(holder);
		} else {
			holder = (SongsListViewHolder) convertView.getTag();
		}

		holder.title.setText(navDrawerItems.get(position).getTitle());
		  // An icon id of 0 means the item has no icon. The image is then set to GONE so it takes
		  // no space, and the title is centred. Otherwise the title is aligned to the top start
		  // beside the icon.
		  if (navDrawerItems.get(position).getIcon() != 0) {
			 holder.image.setVisibility(View.VISIBLE);
			 holder.image.setImageResource(navDrawerItems.get(position).getIcon());
			 holder.title.setGravity(Gravity.TOP | Gravity.START);
			 holder.title.setTextColor(Color.parseColor("#ffffff"));
		  } else {
		 holder.image.setVisibility(View.GONE);
		  holder.title.setTextColor(Color.parseColor("#ffffff"));
		  holder.title.setGravity(Gravity.CENTER);
		  }
		// Both branches set visibility explicitly, because a recycled row may still carry the
		// state of a different item.
		if (navDrawerItems.get(position).getCounterVisibility()) {
			holder.counter.setVisibility(View.VISIBLE);
			holder.counter.setTextColor(Color.parseColor("#ffffff"));
			// Integer.toString is needed because setText with a bare int would be read as a string
			// resource id.
			holder.counter.setText(Integer.toString(Constant.unreadmessagecounter));

		} else {
			holder.counter.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the views found once at inflation and reused through the row's tag.
	 */
	static class SongsListViewHolder {

		public TextView title, counter;
		public ImageView image;
		public RelativeLayout RelativeLayout_nav_item;
	}
}
