/*
 * Helpers for Data/Love.txt text and for decoding a content-URI image at a reduced size.
 * loadScaledBitmap reads the image twice: once for its bounds only, then for the pixels at the
 * chosen sample size.
 */
package app.common.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.obrelor.video.activity.Album;

import java.io.IOException;
import java.io.InputStream;

public class PreviewData {

    /**
     * The bundled template list (Data/Love.txt) is plain JSON that names its videos on the token
     * {{base}}; this puts the content server's base URL (Album.decode) in its place.
     */
    public static String decode(String text) {
        return text.replace("{{base}}", Album.decode(""));
    }

    /**
     * Decodes the image at uri, sampled down by the largest power of two that keeps both sides at
     * or above maxWidth x maxHeight (a size of 0 or less means no limit). Returns null when the
     * image cannot be read.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            if (maxWidth > 0 && maxHeight > 0) {
                int halfHeight = options.outHeight / 2;
                int halfWidth = options.outWidth / 2;
                // Doubling stops once either halved side would drop below its limit; e.g.
                // 4000x3000 with a 1000x1000 limit gives halves 2000x1500, so sampleSize 1 passes
                // and becomes 2. Then 1000 >= 1000 holds but 750 >= 1000 fails, so 2 is kept and
                // the decode yields 2000x1500.
                while (halfHeight / sampleSize >= maxHeight && halfWidth / sampleSize >= maxWidth) {
                    sampleSize *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
