/*
 * Binds a list of Feed items to rows of the feed_row layout, showing each item's final title text,
 * its date text and a preview image loaded through Picasso. The list passed in is kept, not
 * copied, so getCount and getView read its contents at the time they are called.
 */
package Adapters;

import Model.Feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the news feed: image, title in the app's language, and date.
 */
public class FeedAdapter extends BaseAdapter {

    private Context mContext;
    private List<Feed> Items;

    public FeedAdapter(Context context, List<Feed> feeds) {
        mContext = context;
        Items = feeds;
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
        // A recycled row is reused as it is, and every view in it is set again below, so no text
        // or image from another item stays behind.
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.feed_row, parent, false);
        }
        Feed feed = Items.get(position);
        ((TextView) v.findViewById(R.id.txtTitle)).setText(feed.getFinalTxtTitle());
        ((TextView) v.findViewById(R.id.txtDate)).setText(feed.getTxtDate());
        // Picasso shows the albums_defult placeholder until the image arrives, and a new load into
        // a reused ImageView replaces any earlier pending load for that view.
        Picasso.with(mContext).load(feed.getImgPreview()).placeholder(R.drawable.albums_defult)
                .into((ImageView) v.findViewById(R.id.imgPreview));
        return v;
    }
}
