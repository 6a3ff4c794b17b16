package com.obnoto.cartoonavtar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Carries the picture from screen to screen in static fields: bitmap1 from the editors to the
 * sticker screen, finalSaveBitmap from the sticker screen to SaveActivity.
 */
public class TransferUtilPhoto {
    public static Bitmap bitmap1, bitmap3, finalSaveBitmap;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }
}
