/*
 * Builds the grid cells for a list of albums. Each getView call reuses or inflates a cell and
 * looks up the album's song count in the local database, turning it into a count label. It then
 * picks the Arabic or English album name from the stored language preference and hands the cover
 * path to Picasso. Cell views are cached in a ViewHolder kept as the view's tag, so findViewById
 * runs once per inflated cell.
 */
package Adapters;

import SyleMex.DatabaseManager;

import Model.Album;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Albums_Adapter extends BaseAdapter{
    /**
     * The constructor replaces this list with the caller's own list reference, so caller changes
     * show after notifyDataSetChanged.
     */
    private ArrayList<Album> Items = new ArrayList<Album>();
    private Context mContext;
    static ViewHolder viewHolder;
    DatabaseManager db;

    public Albums_Adapter(Context context, ArrayList<Album> albums) {
        this.mContext = context;
        this.Items = albums;
        this.db= new DatabaseManager(mContext);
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
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View v = convertView;
        // A null convertView means there is no recycled cell to reuse; otherwise the holder saved
        // in its tag is reused.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.genral_gridview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView_griditem_Name = (TextView) v
                    .findViewById(R.id.textView_griditem_Name);
            viewHolder.textView_griditem_number = (TextView) v
                    .findViewById(R.id.textView_griditem_number);
            viewHolder.imageView_Player_Picture = (ImageView) v
                    .findViewById(R.id.imageView_Player_Picture);
            v.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String AlbumTrackNumber;
        // The database is queried every time a cell is bound, including while scrolling.
        int TrackNumber=db.getAlbumSongsCont(Items.get(position).getAlbumId());
        // The label depends on the count. From 3 to 10 the tracks_num text follows the number, so
        // 5 gives "5 " plus that text. Exactly 1, or 11 and above, use track_num after the number.
        // A count of 2 shows track_num_two alone with no digit, and 0 or a negative count shows
        // Empty_Album.
        if(TrackNumber>=3 && TrackNumber<11)
        {
            AlbumTrackNumber=TrackNumber+" "+mContext.getString(R.string.tracks_num);
        }else if(TrackNumber==1)
        {
            AlbumTrackNumber=TrackNumber+" "+ mContext.getString(R.string.track_num);
        }else if(TrackNumber==2)
            AlbumTrackNumber=mContext.getString(R.string.track_num_two);
        else if(TrackNumber>=11){
            AlbumTrackNumber=TrackNumber+" "+mContext.getString(R.string.track_num);
        }
        else
        {
            AlbumTrackNumber=mContext.getString(R.string.Empty_Album);
        }
        String AlbumName,language;


        SharedPreferences prefs = mContext.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        language =prefs.getString("Language","");
        // Any stored language value containing "ar" picks the Arabic name; the empty default picks
        // English.
        if(language.contains("ar"))
            AlbumName=Items.get(position).getAlbumNameAr();
        else
            AlbumName=Items.get(position).getAlbumNameEn();


        String AlbumImage=Items.get(position).getAlbumImage_Path();

        viewHolder.textView_griditem_number.setText(AlbumTrackNumber);
        viewHolder.textView_griditem_Name.setText(AlbumName);
        // The placeholder shows until Picasso finishes loading the cover into the recycled image
        // view.
        Picasso.with(mContext).load(AlbumImage).placeholder(R.drawable.albums_defult).into(viewHolder.imageView_Player_Picture);



        return v;
    }
    /**
     * Only the image view and the two text views are filled in by getView.
     */
    static class ViewHolder {
        public TextView Songname;
        ImageView  imageView_Player_Picture;
        TextView textView_griditem_Name;
        TextView textView_griditem_number;
        Bitmap b;
        int position;
    }

}
