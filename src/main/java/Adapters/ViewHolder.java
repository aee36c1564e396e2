/*
 * Caches a dialog row's title text and icon image, found by id once in the constructor so callers
 * skip repeated lookups.
 */
package Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;

class ViewHolder {
	public TextView textView_Dialog_title;
	public ImageView imageView_Dialog_icon;
	public ViewHolder(View v) {
		textView_Dialog_title = (TextView) v.findViewById(R.id.textView_Dialog_title);
		imageView_Dialog_icon = (ImageView) v.findViewById(R.id.imageView_Dialog_icon);
		
	}
}
