package activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

/**
 * One news item, from the extras Feeds_Activity sends: image, title, description, author and date.
 */
public class Feed_Page extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_page);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("txtTitle"));
        ((TextView) findViewById(R.id.txtDescription)).setText(getIntent().getStringExtra("txtDescription"));
        ((TextView) findViewById(R.id.txtDate)).setText(getIntent().getStringExtra("txtDate"));
        String author = getIntent().getStringExtra("txtAuthor");
        // Feeds_Activity sends the text "null" when a feed names no author.
        if (author != null && !author.equals("null")) {
            ((TextView) findViewById(R.id.txtAuthor)).setText(author);
        }
        Picasso.with(this).load(getIntent().getStringExtra("imgPreview")).placeholder(R.drawable.albums_defult)
                .into((ImageView) findViewById(R.id.imgPreview));
    }
}
