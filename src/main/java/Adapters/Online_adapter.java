/*
 * Builds rows for a list of chat users. Each bind shows the display name and loads the profile
 * picture from the user's URL-decoded image address. It also loads a flag image whose address is
 * the API_LINK preference joined to the user's flag value. Views are cached in a ViewHolder stored
 * in the row tag, and both images show the same placeholder until Picasso finishes.
 */
package Adapters;

import SyleMex.DatabaseManager;

import Model.ChatUser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class Online_adapter extends BaseAdapter {

	private ArrayList<ChatUser> users = new ArrayList<ChatUser>();
	private Context mContext;
	static ViewHolder viewHolder;
	DatabaseManager db;
	public static String API_URL;

	public Online_adapter(Context context, ArrayList<ChatUser> users) {
		this.mContext = context;
		this.users = users;
		this.db = new DatabaseManager(mContext);
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.online_user_item, null);
			viewHolder = new ViewHolder();
			viewHolder.profile_image = (ImageView) v
					.findViewById(R.id.profile_image);
			viewHolder.flage_image = (ImageView) v
					.findViewById(R.id.flag);
			viewHolder.UserName = (TextView) v
					.findViewById(R.id.username);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        // This preference is read on every bind, and its default is null when nothing is stored.
        String APIURL=this.mContext.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("API_LINK", null);
		String ProFileImage =users.get(position).getImgURL();
		String afterDecode = "";
		try {
			// The stored address is URL-encoded, so %20 and + both decode to a space. If UTF-8
			// were unsupported, afterDecode would stay empty.
			afterDecode = URLDecoder.decode(ProFileImage, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Picasso.with(mContext).load(afterDecode).placeholder(R.drawable.albums_defult).into(viewHolder.profile_image);

		// The flag address is plain concatenation, so API_LINK must end where the flag value can
		// be appended directly.
		Picasso.with(mContext).load(APIURL+users.get(position).flag).placeholder(R.drawable.albums_defult).into(viewHolder.flage_image);

		viewHolder.UserName.setText(users.get(position).DisplayName);

		return v;
	}

	/**
	 * Holds the views found once at inflation so later binds skip findViewById.
	 */
	static class ViewHolder {

		public TextView UserName;
		ImageView profile_image,flage_image;
		int position;
	}

}
