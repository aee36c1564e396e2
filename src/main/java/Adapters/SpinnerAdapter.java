/*
 * Supplies rows of SpinnerData entries for a country spinner on Booking_Activity. Both the closed
 * view and the drop-down rows come from getCustomView, which inflates spinner_item and shows the
 * country name in Arabic or English according to the "Language" preference. It also loads the flag
 * image with Picasso.
 */
package Adapters;

import Model.SpinnerData;

import activities.Booking_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<SpinnerData> {
	
	// Declare Variables
	LayoutInflater inflater;
	private Activity activity;
	private ArrayList<SpinnerData> Items = new ArrayList<SpinnerData>();
	/**
	 * Overwritten on each getCustomView call with the entry being drawn.
	 */
	SpinnerData tempValues = null;
	

 	public SpinnerAdapter(Booking_Activity activitySpinner, int textViewResourceId,  ArrayList<SpinnerData> objects) {
		super(activitySpinner, textViewResourceId, objects);
		
		/********** Take passed values **********/
		
		activity = activitySpinner;
		Items = objects;
		// Layout inflater for the row layout
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// Builds the row view for the given position
	public View getCustomView(int  position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call, and convertView is not reused.
		View row = inflater.inflate(R.layout.spinner_item, parent, false);

		/***** Get each Model object from Arraylist ********/
		tempValues = Items.get(position);
		TextView sub = (TextView) row.findViewById(R.id.CountryName);

		ImageView Logo = (ImageView) row.findViewById(R.id.FlagImage);

		// The preference is re-read for each row, so a language change shows on the next redraw.
		SharedPreferences sharedPref = activity.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
		String Language = sharedPref.getString("Language", "");

		String countryname;

		if (Language.contains("ar"))
			countryname = tempValues.getCountryNameAr();
		else
			countryname = tempValues.getCountryNameEn();

		sub.setText(countryname);

		String imagesource = Items.get(position).getCountryFlag();

		// set image here

		Picasso.with(getContext()).load(imagesource).placeholder(R.drawable.albums_defult).into(Logo);

		return row;
	}

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}
}
