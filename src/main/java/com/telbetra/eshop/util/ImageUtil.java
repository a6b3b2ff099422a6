package com.telbetra.eshop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Loading web pictures into image views (through Universal Image Loader, set up in App). */
public class ImageUtil {

    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /** Shows the picture at url in the view. */
    public static void showImage(Context context, ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /** Loads the picture at url into the view (same as showImage). */
    public static void loadImage(Context context, ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /** The bitmap in the bytes, or null for none. */
    public static Bitmap bytes2Bimap(byte[] b) {
        if (b == null || b.length == 0) return null;
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }
}
