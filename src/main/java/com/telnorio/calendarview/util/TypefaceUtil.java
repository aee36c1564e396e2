/*
 * Loads a Typeface from the asset path stored in the given string resource; createFromAsset fails
 * if that asset does not exist.
 */
package com.telnorio.calendarview.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public class TypefaceUtil {

    public  static Typeface getCustomTypeface(@NonNull Context context, @StringRes int value){
        return Typeface.createFromAsset(context.getAssets(), context.getString(value));
    }
}
