/*
 * Adapts a list of Dialog_list entries to rows of the item_dialog_icon layout, each showing the
 * entry's title text and icon resource. The list is kept by reference, not copied, and each row
 * view carries a ViewHolder in its tag so it can be reused.
 */
package Adapters;

import Model.Dialog_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenterex.R;

import java.util.ArrayList;

/**
 * Rows of the "Set as" and operator dialogs: an icon beside a title.
 */
public class Dialog_Adapter extends BaseAdapter {

	private ArrayList<Dialog_list> Items;
	private Context mContext;

	public Dialog_Adapter(Context context, ArrayList<Dialog_list> items) {
		this.mContext = context;
		this.Items = items;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder viewHolder;
		// A holder is made only for a freshly inflated row and stored as its tag, so a recycled
		// row gets its child views back from the tag without searching for them again.
		if (convertView == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_icon, parent, false);
			viewHolder = new ViewHolder(v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textView_Dialog_title.setText(Items.get(position).getTitle());
		viewHolder.imageView_Dialog_icon.setImageResource(Items.get(position).getIcon());
		return v;
	}
}
