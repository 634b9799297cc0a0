package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

/** Replacement for the MDToast library: a plain Toast with the given text. */
public class MDToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast makeText(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
