package ch.clickon.apps.mwceasy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Blocking image download; call it off the main thread.
 */
public class BitmapUtils {

    /**
     * Null when the data is not a decodable image.
     */
    public static Bitmap getBitmapFromUrl(String url) throws IOException {
        InputStream inputStream = new URL(url).openStream();
        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
    }
}
