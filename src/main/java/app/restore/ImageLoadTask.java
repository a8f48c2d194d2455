/*
 * Runs off the UI thread to decode the image at restoreActivity.imagePath for the restore screen.
 * When the image is wider than the screen, it sets the activity's reference size to half the
 * image's dimensions; otherwise it uses the full dimensions. It then picks a power-of-two sample
 * size against that size, decodes the image with its EXIF rotation applied, and stores the result
 * in sourceBitmap. Finally it posts to the UI thread, which either closes the activity when
 * decoding failed or starts body segmentation on the bitmap, with results going to the success and
 * failure listeners.
 */
package app.restore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.dallarix.restore.ActRestore;
import com.video.maker.LoadingEffects;

import java.io.File;

import media.image.ImageDimensions;

public class ImageLoadTask implements Runnable {

    public final ActRestore restoreActivity;

    public ImageLoadTask(ActRestore activity) {
        this.restoreActivity = activity;
    }

    @Override
    public void run() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        restoreActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        ImageDimensions sourceSize = new ImageDimensions(restoreActivity.imagePath);
        // Example: on a screen 1080 pixels wide, a 4000x3000 photo gets a reference size of
        // 2000x1500, while an 800x600 image keeps 800x600.
        if (sourceSize.getWidth() > screenWidth) {
                restoreActivity.referenceWidth = sourceSize.getWidth() / 2;
                restoreActivity.referenceHeight = sourceSize.getHeight() / 2;
        } else {
                restoreActivity.referenceWidth = sourceSize.getWidth() / 1;
                restoreActivity.referenceHeight = sourceSize.getHeight() / 1;
        }
        String imagePath = restoreActivity.imagePath;
        int reqWidth = restoreActivity.referenceWidth;
        int reqHeight = restoreActivity.referenceHeight;
        boolean adsDisabled = LoadingEffects.adsDisabled;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // Largest power of two that keeps both halves at or above the requested size
        int sampleSize;
        if (outHeight <= reqHeight && outWidth <= reqWidth) {
            sampleSize = 1;
        } else {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            // Example: 4000x3000 against 2000x1500 gives halves of 2000x1500. The check passes at
            // 1 (2000>=2000 and 1500>=1500), sampleSize doubles to 2, and the check then fails
            // (1000<2000). So sampleSize is 2 and the image decodes at 2000x1500.
            for (sampleSize = 1; halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth; sampleSize *= 2) {}
        }
        options.inSampleSize = sampleSize;
        int rotation = 0;
        // The second pass decodes the pixels in full 32-bit color.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        try {
            // Other orientations, or a failed read, leave the image unrotated.
            int orientation = new ExifInterface(new File(imagePath).getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }
            Log.i("RotateImage", "Exif orientation: ".concat(String.valueOf(orientation)));
            Log.i("RotateImage", "Rotate value: ".concat(String.valueOf(rotation)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap decodedBitmap;
        // rotation stays 0 unless the EXIF orientation matched one of the three rotate values, so
        // the common case skips the extra bitmap copy.
        if (rotation <= 0) {
            decodedBitmap = BitmapFactory.decodeFile(imagePath, options);
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rawBitmap = BitmapFactory.decodeFile(imagePath, options);
            // A failed decode stays null here so the UI step can report it. Otherwise createBitmap
            // with the matrix makes a rotated copy, which swaps width and height for 90 and 270.
            decodedBitmap = rawBitmap == null ? null
                    : Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), matrix, true);
        }
        // Written on the worker thread and read later by the UI runnable below.
        restoreActivity.sourceBitmap = decodedBitmap;

        if (restoreActivity.sourceBitmap != null) {
            Log.d("resizedBitmap", "resizedBitmap : w" + restoreActivity.sourceBitmap.getWidth() + " h " + restoreActivity.sourceBitmap.getHeight());
        }

        // The toast, finish() and the ML analyzer are all started on the main thread.
        restoreActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap currentBitmap = restoreActivity.sourceBitmap;
                if(currentBitmap == null){
                    Toast.makeText(restoreActivity, "Image may be corrupted", Toast.LENGTH_SHORT).show();
                    // Closes the screen because there is no bitmap to segment.
                    restoreActivity.finish();
                    return;
                }
                // Exact body segmentation; the analyzer is kept on the activity.
                restoreActivity.segmentationAnalyzer = MLAnalyzerFactory.getInstance()
                        .getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setExact(true)
                        .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG).setScene(2).create());
                MLFrame frame = MLFrame.fromBitmap(currentBitmap);
                // Asynchronous: the result arrives later in SegmentationSuccessListener or
                // SegmentationFailureListener, and each is given the same bitmap.
                restoreActivity.segmentationAnalyzer.asyncAnalyseFrame(frame)
                        .addOnSuccessListener(new SegmentationSuccessListener(restoreActivity, currentBitmap))
                        .addOnFailureListener(new SegmentationFailureListener(restoreActivity, currentBitmap));
            }
        });
    }
}
