// Stand-in for uCrop's com.yalantis.ucrop.UCropActivity (library not served; the real one is an
// interactive crop screen). This one crops without user input: the largest centred rectangle of the
// requested aspect ratio, scaled down to the maximum size, compressed (JPEG unless the options say
// otherwise) to the destination Uri. It returns RESULT_OK with the output Uri, or UCrop.RESULT_ERROR
// with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(request, output);
            // Only the output Uri goes back; the library's result also carries the crop aspect
            // ratio, the output width and height and the crop offset.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        // The activity finishes without showing anything, so RESULT_CANCELED, which the library
        // returns when the user backs out, never comes from here.
        finish();
    }

    private void crop(Intent request, Uri output) throws IOException {
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        String formatName = request.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        if (input == null || output == null) {
            throw new IOException("Input and output Uri are required");
        }

        // Bounds first, then a power-of-two sample that keeps at least twice the maximum size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(input);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot read image " + input);
        }
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && options.outWidth / (sample * 2) >= maxWidth * 2 && options.outHeight / (sample * 2) >= maxHeight * 2) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = getContentResolver().openInputStream(input);
        Bitmap source;
        try {
            source = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (source == null) {
            throw new IOException("Cannot decode image " + input);
        }

        // Largest centred rectangle with the requested ratio.
        int cropWidth = source.getWidth();
        int cropHeight = source.getHeight();
        // With no ratio given, both extras read 0 and the whole decoded image is kept, where the
        // library lets the user pick the crop.
        if (ratioX > 0 && ratioY > 0) {
            if (cropWidth * ratioY > cropHeight * ratioX) {
                cropWidth = Math.max(1, Math.round(cropHeight * ratioX / ratioY));
            } else {
                cropHeight = Math.max(1, Math.round(cropWidth * ratioY / ratioX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);

        // Scale down, keeping the ratio, so that both sides fit the maximum size.
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min(maxWidth / (float) cropWidth, maxHeight / (float) cropHeight));
        }
        Bitmap result = scale < 1f
                ? Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)), Math.max(1, Math.round(cropHeight * scale)), true)
                : cropped;

        OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(new File(output.getPath()))
                : getContentResolver().openOutputStream(output);
        try {
            if (!result.compress(format, 90, out)) {
                throw new IOException("Cannot write " + output);
            }
        } finally {
            out.close();
        }
    }
}
