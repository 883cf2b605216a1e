/*
 * Builds a Volley ImageRequest for the URL and hands it to RequestHandler.send; the bitmap is set
 * on the view when the response arrives. A maxWidth and maxHeight of 0 keep the image at full
 * size, and with a null error listener a failed load leaves the view as it was.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.teldabex.app.libbusiness.common.network.RequestHandler;

public class ImageUtils {
    public static void display(Context context, String url, final ImageView view) {
        RequestHandler.send(new ImageRequest(url, bitmap -> view.setImageBitmap(bitmap), 0, 0, Bitmap.Config.ARGB_8888, null));
    }
}
