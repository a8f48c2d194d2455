/*
 * Hosts an image editor screen where the user erases parts of a picture or paints them back from
 * an untouched copy, then hands the trimmed result to the caller. The image is loaded on a
 * separate thread through ImageLoadTask, after which loadOriginalImage copies sourceBitmap into
 * the editable workingBitmap and caches the pixels of originalBitmap. RestoreTouchListener maps
 * single-finger drags from screen to image coordinates and draws onto workingBitmap through
 * canvas, while multi-finger gestures go to the zoomable view. Each finished stroke pushes a
 * bitmap snapshot onto undoStack and empties redoStack. ApplyMaskTask builds the final bitmap,
 * trims it to the bounding box of its non-zero pixels, publishes it in VideoPreview.restoredBitmap
 * and closes the screen with RESULT_OK.
 */
package com.dallarix.restore;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.video.maker.LoadingEffects;
import app.restore.AutoSegmentClickListener;
import app.restore.BrushModeClickListener;
import app.restore.BrushSizeListener;
import app.restore.BrushWidthListener;
import app.restore.CanvasTouchListener;
import app.restore.ColorPickerAdapter;
import app.restore.EraseModeClickListener;
import app.restore.ImageLoadTask;
import app.restore.RedoClickListener;
import app.restore.RestoreColorCallback;
import app.restore.RestoreModeClickListener;
import app.restore.RestoreModeListener;
import app.restore.UndoClickListener;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.act.VideoPreview;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

public class ActRestore extends AppCompatActivity {
    /**
     * Modes are plain ints: 1 erase, 3 restore, 4 zoom, 5 default, 6 background, and 0 means
     * touches are ignored (for mode) or no stroke is active (for currentMode).
     */
    public int defaultMode = 5;
    public AlertDialog.Builder exitDialogBuilder;
    public ImageView zoomIcon;
    public TextView zoomTitle;
    /**
     * Becomes true once a drag point lands strictly inside the bitmap, and only then does lifting
     * the finger record an undo snapshot.
     */
    public boolean hasStroke;
    public ImageView restoreIcon;
    public TextView restoreTitle;
    public ImageView eraseIcon;
    public TextView eraseTitle;
    public ImageView backgroundIcon;
    public TextView backgroundTitle;
    /**
     * Bitmaps pushed here are recycled by clearRedoStack, so they must not be shown or reused
     * elsewhere once the stack is cleared.
     */
    public Stack<Bitmap> redoStack = new Stack<>();
    public TextView redoCountText;
    public TextView undoCountText;
    public Paint outlinePaint;
    public int brushSize = 10;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public int modeErase = 1;
    public int modeZoom = 4;
    public int maxBrushSize = 100;
    public int minBrushSize = 30;
    /**
     * Per-gesture state, separate from mode: it is copied from mode on ACTION_DOWN, set to 0
     * during multi-finger gestures and after the finger lifts, and checked on ACTION_MOVE to
     * decide whether to draw.
     */
    public int currentMode = modeErase;
    public int modeBackground = 6;
    public int modeRestore = 3;
    /**
     * Snapshots of workingBitmap taken after each stroke, capped at maxHistorySize by dropping the
     * oldest entry from the bottom of the stack.
     */
    public Stack<Bitmap> undoStack = new Stack<>();
    public Point screenSize;

    public int screenWidth;
    public int screenHeight;

    /**
     * On-screen width bounds that setBrushSize interpolates between; the Zoom pair applies only
     * while mode is modeZoom.
     */
    public float brushMaxWidth = 180;
    public float brushMaxWidthZoom = 140;
    public float brushMinWidth = 50;
    public float brushMinWidthZoom = 60;
    /**
     * Marker alpha: restoreMaskedPixels paints erased pixels back with exactly this alpha, and
     * clearMaskPixels and buildMaskBitmap treat exactly this alpha as erased, so a pixel with any
     * other alpha, even 149 or 151, is left alone.
     */
    public short alphaThreshold = (short) 150;

    /**
     * On-screen brush diameter; the cursor radius is half of it, and brushStrokeWidth is this
     * divided by the zoom.
     */
    public float brushWidth = brushMinWidth;
    public float density = 1;


    /**
     * Pixels subtracted from touch Y before mapping it to image coordinates, and also passed to
     * brushView with each cursor update.
     */
    public int topOffset = 80;
    public TextView brushSizeLabel;

    /**
     * Stroke width in image pixels, fixed at ACTION_DOWN as brushWidth / zoom so the line looks as
     * wide on screen as the cursor; for example, brushWidth 50 at zoom 2 gives 25.
     */
    public int brushStrokeWidth;

    /**
     * Read only by loadOriginalImage, as the starting content of workingBitmap.
     */
    public Bitmap sourceBitmap;

    /**
     * Unmodified reference image: restore strokes sample it through a BitmapShader and
     * restoreMaskedPixels reads its pixels, so it must have the same size as workingBitmap.
     */
    public Bitmap originalBitmap;

    /**
     * The editable ARGB_8888 bitmap shown in touchImageView; strokes, mask passes and undo
     * snapshots all work on it.
     */
    public Bitmap workingBitmap;

    /**
     * Draws straight into workingBitmap; it is created in loadOriginalImage together with that
     * bitmap.
     */
    public Canvas canvas;

    public int bitmapWidth;
    public int bitmapHeight;

    public int scanWidth;
    public int scanHeight;

    public int mode;


    public TouchImageView touchImageView;

    public Path brushPath;

    public BrushImageView brushView;

    /**
     * Stroke width of each recorded undo snapshot, appended in the same order as the pushes to
     * undoStack.
     */
    public Vector<Integer> brushSizeHistory = new Vector<>();

    public ArrayList<Path> pathHistory = new ArrayList<>();

    public Vector<Integer> offsetHistory = new Vector<>();

    /**
     * Upper bound on undoStack; once it holds 30 entries, the oldest is removed before the next
     * push.
     */
    public int maxHistorySize = 30;
    public float touchX;

    public View recyclerContainer;
    public View undoButton;
    public View redoButton;

    public float touchY;

    public SeekBar seekBar;
    public SeekBar offsetSeekBar;

    public View showOriginalButton;


    public AdManagerAdView adView;
    public FrameLayout adContainer;
    public String imagePath;
    public View transparentBg;


    public int referenceWidth = 640;
    public int referenceHeight = 960;
    public ProgressDialog loadingDialog;
    public View saveButton;
    public View backButton;
    public ProgressDialog applyProgressDialog;
    public RelativeLayout mainLayout;

    /**
     * Turns touches on touchImageView into zoom gestures or brush strokes on workingBitmap,
     * returning true in every branch so the view keeps receiving the rest of the gesture.
     */
    public class RestoreTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            int currMode = mode;
            if (currMode == 0) {
                return true; // must return true to keep receiving events
            }


            int action = event.getAction();

            // With two or more fingers the event goes to the zoom/pan view and currentMode drops
            // to 0, so later moves in this gesture draw nothing until a new ACTION_DOWN.
            if (event.getPointerCount() != 1) {
                touchImageView.onTouchEvent(event);

                currentMode = 0; // viewMode

                brushView.setMODE(currentMode);

            } else if (action == MotionEvent.ACTION_DOWN) {

                // Reset so that a tap, or a drag that never enters the bitmap, records no undo
                // step.
                hasStroke = false;

                touchImageView.onTouchEvent(event);

                // get touches
                currentMode = mode;

                float eventX = event.getX();
                float eventY = event.getY();
                float zoomLevel = touchImageView.getCurrentZoom();
                // Screen Y minus topOffset gives the Y in the image view's frame, before its
                // translation and zoom are undone.
                float displayY = eventY - topOffset;


                // Path and offset history are kept only for the current stroke, so a new touch
                // discards the previous ones.
                if (pathHistory.size() > 0) {
                    pathHistory.clear();
                    offsetHistory.clear();
                }


                PointF currTransPts = touchImageView.getTransForm();

                float displayX = eventX;


                // Screen-to-image mapping is (screen - translation) / zoom; for example, eventX
                // 500 with translation x 100 at zoom 2 starts the path at x 200.
                brushPath.moveTo((int) ((displayX - currTransPts.x) / zoomLevel), (int) ((displayY - currTransPts.y) / zoomLevel));

                // Computed once per stroke at ACTION_DOWN, so later zoom changes do not alter the
                // width of this stroke.
                brushStrokeWidth = (int) (brushWidth / zoomLevel);

                updateBrushCursor(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {


                // The cursor follows the finger in every mode, including modes that do not draw.
                touchX = event.getX();
                touchY = event.getY();
                updateBrushCursor(touchX, touchY);


                // Only erase, restore and zoom reach the drawing logic; defaultMode (5) and
                // modeBackground (6) only move the cursor.
                if (currentMode == modeErase || currentMode == modeRestore || currentMode == modeZoom) {
                    Bitmap walkingbitmap = workingBitmap;

                    float touchX = ActRestore.this.touchX;
                    float touchY = ActRestore.this.touchY;
                    float imageScale = touchImageView.getCurrentZoom();
                    float displayY = touchY - topOffset;

                    PointF imageTranslation = touchImageView.getTransForm();

                    // Same mapping as on ACTION_DOWN; for example, touchY 480 with topOffset 80,
                    // translation y 0 and zoom 2 gives imageY 200.
                    int imageX = (int) ((touchX - imageTranslation.x) / imageScale);
                    int imageY = (int) ((displayY - imageTranslation.y) / imageScale);

                    if (!hasStroke) {
                        // Strict bounds: points on row or column 0, or past the last pixel, do not
                        // count as inside the bitmap.
                        if (!(
                                imageX <= 0 || imageX >= walkingbitmap.getWidth() ||
                                        imageY <= 0 || imageY >= walkingbitmap.getHeight()
                        )) {
                            hasStroke = true;
                        }
                    }

                    if (currentMode != modeZoom) {
                        // Zoom mode updates the cursor and the stroke flag but never extends the
                        // path.
                        brushPath.lineTo(imageX, imageY);


                    }

                    // A fresh Paint is built for each move event, and the whole path so far is
                    // drawn again each time, not just the newest segment.
                    Paint paint = new Paint();
                    if (currentMode != modeZoom) {
                        int modeAction = mode;


                        if (modeAction == modeErase) {

                            paint.setStrokeWidth(brushStrokeWidth);
                            paint.setColor(Color.TRANSPARENT);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAntiAlias(true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);

                            // SRC replaces pixels instead of blending, so the transparent colour
                            // actually writes alpha 0 along the stroke; under the default
                            // blending, a transparent colour would leave the pixels unchanged.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        } else if (modeAction == modeRestore) {

                            paint.setStrokeWidth((int) (brushStrokeWidth));
                            paint.setColor(Color.WHITE);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAntiAlias(true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);

                            // The shader maps image coordinate (x, y) to the same pixel of
                            // originalBitmap, so restored areas line up with where they were
                            // erased.
                            paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

                        } else {
                            // Any mode other than erase or restore ends handling here without
                            // drawing.
                            return true;
                        }
                        canvas.drawPath(brushPath, paint);


                    }


                }

            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                currentMode = defaultMode;


                if (hasStroke) {

                    // Stack extends Vector, so remove(0) drops the oldest snapshot at the bottom;
                    // with 30 entries, a new stroke keeps the count at 30.
                    if (undoStack.size() >= maxHistorySize) undoStack.remove(0);

                    brushSizeHistory.add(brushStrokeWidth);
                    // A new Path, so the next stroke does not redraw this one.
                    brushPath = new Path();
                    // A mutable copy, so later strokes on workingBitmap do not alter the snapshot.
                    undoStack.push(
                            workingBitmap.copy(workingBitmap.getConfig(), true));

                    // A new edit invalidates the redo history, and its bitmaps are recycled.
                    clearRedoStack();
                    updateUndoRedoButtons();
                }

                brushView.setMODE(mode);

                currentMode = 0;


            }


            return true;
        }
    }

    /**
     * Produces the result bitmap off the main thread while a non-cancelable progress dialog blocks
     * the UI, then returns to the caller.
     */
    public class ApplyMaskTask extends AsyncTask<String, Void, String> {

        /**
         * Returned by doInBackground on every path; onPostExecute ignores it and checks
         * VideoPreview.restoredBitmap instead.
         */
        public String errorMessage = "Exception Caught";

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground; the dialog is kept in
            // applyProgressDialog so onPostExecute can dismiss it.
            applyProgressDialog = new ProgressDialog(ActRestore.this, R.style.AlertDialogDanger);
            applyProgressDialog.setMessage("Please wait...applying");
            applyProgressDialog.setCancelable(false);
            applyProgressDialog.setCanceledOnTouchOutside(false);
            applyProgressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {


            // Any exception leaves VideoPreview.restoredBitmap as it was and is not reported.
            try {

                // In restore mode this is a new bitmap without the alpha-150 marker pixels;
                // otherwise it is workingBitmap itself.
                Bitmap maskBitmap = buildMaskBitmap();

                int maskWidth = maskBitmap.getWidth();
                int maskHeight = maskBitmap.getHeight();

                // Min starts at the far edge and max at 0, so the first non-zero pixel sets both.
                int minX = maskWidth;
                int minY = maskHeight;
                int maxX = 0;
                int maxY = 0;

                for (int x = 0; x < maskBitmap.getWidth(); x++) {
                    for (int y = 0; y < maskBitmap.getHeight(); y++) {
                        // Any non-zero ARGB value counts as content; only pixels that are 0 in
                        // every channel, as erase strokes leave them, get trimmed.
                        if (maskBitmap.getPixel(x, y) != 0) {
                            if (minY > y) minY = y;
                            if (maxY < y) maxY = y;
                            if (minX > x) minX = x;
                            if (maxX < x) maxX = x;
                        }
                    }
                }


                // Content at (10,20) and (30,40) gives a 21 by 21 box. With no content, minX stays
                // at the width and maxX at 0, so width is 1 - maskWidth, which is not positive,
                // and the untrimmed mask is used.
                int width = maxX - minX + 1;
                int height = maxY - minY + 1;


                if (width > 0 && height > 0)
                    VideoPreview.restoredBitmap = Bitmap.createBitmap(maskBitmap, minX, minY, width, height);
                else
                    VideoPreview.restoredBitmap = maskBitmap;
            } catch (Exception e) {

            }


            return errorMessage;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // The screen closes only when a result bitmap exists; the "data" extra just
                // signals success to the caller.
                if (VideoPreview.restoredBitmap != null) {
                    Intent resultIntent = new Intent();
                    // Add extended data to the intent.
                    resultIntent.putExtra("data", "data");
                    setResult(RESULT_OK, resultIntent);

                    ProgressDialog progressDialog = applyProgressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    finish();
                }

            } catch (Exception e) {
                ProgressDialog progressDialog = applyProgressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        }
    }


    /**
     * Replaces the default back action with a confirmation: Yes returns RESULT_CANCELED and
     * closes, while No or dismissing the dialog keeps editing.
     */
    @Override
    public void onBackPressed() {
        exitDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogDanger);

        exitDialogBuilder.setMessage("Are you sure want to back ?");  //Set exit dialog message

        exitDialogBuilder.setCancelable(true);
        exitDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });

        exitDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }  //Do nothing on "No"
        });
        AlertDialog coverUpdateDialog = exitDialogBuilder.create();  //  create dialog box
        coverUpdateDialog.show();
    }


    /**
     * Works in place on workingBitmap: every pixel whose alpha is exactly alphaThreshold becomes
     * 0, removing the markers that restoreMaskedPixels adds. The view is then redrawn, and the
     * same workingBitmap object is returned.
     */
    public Bitmap clearMaskPixels() {

        bitmapWidth = workingBitmap.getWidth();
        bitmapHeight = workingBitmap.getHeight();

        int[] afterPixels = new int[workingBitmap.getWidth() * workingBitmap.getHeight()];
        workingBitmap.getPixels(afterPixels, 0, workingBitmap.getWidth(),
                0, 0, workingBitmap.getWidth(), workingBitmap.getHeight());

        scanWidth = bitmapWidth;
        scanHeight = bitmapHeight;

        for (int y = 0; y < scanHeight; y++) {
            for (int x = 0; x < scanWidth; x++) {

                // Row-major index: getPixels used a stride equal to the width, so row y starts at
                // y * width.
                int index = y * bitmapWidth + x;

                // Top byte of the ARGB int; masking with 0xff drops the sign bits that the
                // arithmetic shift copies in.
                int pixelAlpha = ((afterPixels[index] >> 24) & 0xff);

                if (pixelAlpha == alphaThreshold) {
                    afterPixels[index] = 0;
                }


            }
        }
        workingBitmap.setPixels(afterPixels, 0, bitmapWidth,
                0, 0, bitmapWidth, bitmapHeight);
        touchImageView.invalidate();
        return workingBitmap;
    }

    /**
     * Marks every fully transparent pixel of workingBitmap with the original image's colour at
     * alpha alphaThreshold, so erased areas show as a faint preview for restore strokes to paint
     * over. Pixels with any non-zero alpha keep their value, so a second call changes nothing
     * more.
     */
    public void restoreMaskedPixels() {
        bitmapWidth = workingBitmap.getWidth();
        bitmapHeight = workingBitmap.getHeight();

        int[] afterPixels = new int[workingBitmap.getWidth() * workingBitmap.getHeight()];
        workingBitmap.getPixels(afterPixels, 0, workingBitmap.getWidth(),
                0, 0, workingBitmap.getWidth(), workingBitmap.getHeight());


        scanWidth = bitmapWidth;
        scanHeight = bitmapHeight;

        for (int y = 0; y < scanHeight; y++) {
            for (int x = 0; x < scanWidth; x++) {

                int index = y * bitmapWidth + x;

                int pixelAlpha = ((afterPixels[index] >> 24) & 0xff);

                // Indexes originalPixels with workingBitmap's width, so originalBitmap must have
                // the same dimensions.
                int Red = (originalPixels[index] >> 16) & 0xff;  //Bitwise AND operation to take out Red Value
                int Green = (originalPixels[index] >> 8) & 0xff;  //Bitwise AND to take out Green Value
                int Blue = originalPixels[index] & 0xff;   //Bitwise AND to take out Blue Value
                if (pixelAlpha == 0) {

                    // An erased pixel whose original RGB is (51, 102, 153) becomes alpha 150 with
                    // that RGB; the shift moves 150 into the top byte.
                    afterPixels[index] = ((Red << 16) | (Green << 8) | (Blue) | (alphaThreshold << 24));

                }


            }
        }
        workingBitmap.setPixels(afterPixels, 0, bitmapWidth,
                0, 0, bitmapWidth, bitmapHeight);
        touchImageView.invalidate();
    }


    /**
     * Row-major copy of originalBitmap's pixels, filled in loadOriginalImage and read by
     * restoreMaskedPixels.
     */
    public int[] originalPixels;

    /**
     * Maps a slider value to brushWidth by linear interpolation and resizes the cursor. Outside
     * zoom mode the formula is (180 - 50) / 180 * slider * density + 50, so slider 10 at density 2
     * gives about 64.4 px, and brushSize keeps the slider value. In zoom mode density is not
     * applied: (140 - 60) / 140 * slider + 60, so slider 70 gives 100.
     */
    public void setBrushSize(int sliderWidth) {


        if (mode == modeZoom) {
            brushWidth = (brushMaxWidthZoom - brushMinWidthZoom) / brushMaxWidthZoom * sliderWidth + brushMinWidthZoom;

        } else {
            brushWidth = (brushMaxWidth - brushMinWidth) / brushMaxWidth * sliderWidth * density + brushMinWidth;
            brushSize = sliderWidth;
        }


        brushView.radius = brushWidth / 2;
        brushView.invalidate();

    }

    /**
     * Needs sourceBitmap and originalBitmap set first. Builds a fresh workingBitmap holding the
     * source, points canvas at it, caches the original's pixels, clears the stroke histories and
     * dismisses the loading dialog. It updates views, so it must run on the main thread.
     */
    public void loadOriginalImage() {


        Log.d("Imagetest", "orginalWidth : " + sourceBitmap.getWidth() + " orginalHeight  " + sourceBitmap.getHeight());


        canvas = null;

        // A new mutable bitmap, so edits never touch sourceBitmap.
        workingBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(workingBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);


        touchImageView.setImageBitmap(workingBitmap);
        touchImageView.setZoom(0.9f, 0.5f, 0.5f, true);

        originalPixels = new int[originalBitmap.getWidth() * originalBitmap.getHeight()];
        originalBitmap.getPixels(originalPixels, 0, originalBitmap.getWidth(),
                0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());


        brushSizeHistory.clear();
        pathHistory.clear();
        offsetHistory.clear();


        touchImageView.setPan(false);

        brushView.invalidate();
        loadingDialog.dismiss();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_restore);

        Display display;


        mainLayout = findViewById(R.id.mainLayout);

        imagePath = getIntent().getStringExtra("path");
        redoButton = findViewById(R.id.btn_redo);
        undoButton = findViewById(R.id.btn_undo);
        redoCountText = findViewById(R.id.tv_redo);
        undoCountText = findViewById(R.id.tv_undo);
        saveButton = findViewById(R.id.btn_save);
        showOriginalButton = findViewById(R.id.show_original_btn);
        adContainer = findViewById(R.id.ad_container);
        density = getResources().getDisplayMetrics().density;
        // brushSize starts at 10 scaled by density, for example 30 at density 3.
        brushSize = (int) (brushSize * this.density);
        recyclerContainer = findViewById(R.id.recycler_container);


        transparentBg = findViewById(R.id.transparent_bg);


        // An empty click listener makes the view clickable, so taps on it are consumed rather than
        // passed to views beneath.
        transparentBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });


        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        brushPath = new Path();
        display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);


        loadingDialog = new ProgressDialog(this, R.style.AlertDialogDanger);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Stays up until loadOriginalImage dismisses it.
        loadingDialog.show();

        touchImageView = (TouchImageView) findViewById(R.id.touchImageview);
        brushView = (BrushImageView) findViewById(R.id.brushView);
        touchImageView.setOnTouchListener(new RestoreTouchListener());


        brushSizeLabel = (TextView) findViewById(R.id.brushsize_or_threshold);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));

        saveButton.setOnClickListener(new AutoSegmentClickListener(this));


        touchImageView.setOnTouchListener(new RestoreTouchListener());
        seekBar = (SeekBar) findViewById(R.id.seekbar);

        seekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));

        offsetSeekBar = (SeekBar) findViewById(R.id.seekbarOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new BrushWidthListener(this));

        showOriginalButton.setOnTouchListener(new CanvasTouchListener(this));
        offsetSeekBar.setProgress(80);


        // Runs while mode is still 0, so the non-zoom formula applies: brushSize 30 at density 3
        // gives 130 / 180 * 30 * 3 + 50 = 115 px.
        setBrushSize(brushSize);
        seekBar.setProgress(brushSize);

        brushSizeLabel.setText("Threshold \n color");
        brushView.setMODE(defaultMode);
        // defaultMode (5) draws nothing, so mode has to become erase or restore before strokes
        // change the image.
        mode = defaultMode;

        // Starts ImageLoadTask on a background thread, handing it this activity.
        Thread thread = new Thread(new ImageLoadTask(this));
        thread.start();

        // Places the cursor at the screen centre before any touch.
        updateBrushCursor(screenSize.x / 2, screenSize.y / 2);


        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this);

        RecyclerView colorPickerView = (RecyclerView) findViewById(R.id.recycler_view_color_picker);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the colour swatches scroll sideways.
        colorPickerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        colorPickerView.setItemAnimator(new DefaultItemAnimator());
        colorPickerView.setAdapter(colorPickerAdapter);
        colorPickerAdapter.listener = new RestoreColorCallback(this);


        eraseIcon = (ImageView) findViewById(R.id.imageView_Erase);
        eraseTitle = ((TextView) findViewById(R.id.tvTitle_Erase));

        restoreIcon = (ImageView) findViewById(R.id.imageView_Restore);
        restoreTitle = ((TextView) findViewById(R.id.tvTitle_Restore));

        zoomIcon = (ImageView) findViewById(R.id.imageView_Zoom);
        zoomTitle = ((TextView) findViewById(R.id.tvTitle_Zoom));

        backgroundIcon = (ImageView) findViewById(R.id.imageView_Background);
        backgroundTitle = ((TextView) findViewById(R.id.tvTitle_Background));

        findViewById(R.id.lin_Erase).setOnClickListener(new BrushModeClickListener(this));
        findViewById(R.id.lin_Restore).setOnClickListener(new EraseModeClickListener(this));
        findViewById(R.id.lin_Zoom).setOnClickListener(new RestoreModeClickListener(this));
        findViewById(R.id.lin_Background).setOnClickListener(new RestoreModeListener(this));





        adContainer.setVisibility(View.VISIBLE);


        // Any failure during ad setup is swallowed, so the editor still works without an ad.
        try {

            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {

                    }
                });


                ArrayList<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

                int adWidth;
                Display adDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                adDisplay.getMetrics(outMetrics);

                float widthPixels = outMetrics.density;

                // Before layout, getWidth() returns 0, which is normally the case in onCreate;
                // hence the fallback below.
                float widthPixel = adContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width.
                if (widthPixel == 0) {
                    widthPixel = outMetrics.widthPixels;
                }
                // Converts pixels to dp, which the adaptive banner size expects; for example, 1080
                // px at density 2.75 gives 392 dp.
                adWidth = (int) (widthPixel / widthPixels);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                loadBannerAd(adSize);
            }

        } catch (Exception e) {
        }


        // A red, rounded stroke paint that multiplies with what lies beneath it.
        outlinePaint = new Paint();
        outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);

    }

    /**
     * Releases the ad view, then recycles every bitmap the activity holds, including all undo and
     * redo snapshots, and nulls both stacks.
     */
    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();

        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        while (!undoStack.empty()) undoStack.pop().recycle();


        clearRedoStack();

        undoStack = null;
        redoStack = null;

    }

    /**
     * Takes screen coordinates, hands them and topOffset to brushView, and redraws it with radius
     * brushWidth / 2.
     */
    public void updateBrushCursor(float f, float f2) {
        brushView.topOffset = topOffset;
        brushView.centerX = f;
        brushView.centerY = f2;
        brushView.radius = brushWidth / 2;
        brushView.invalidate();
    }


    /**
     * Recycles each redo bitmap as it is popped, so the stack owns its snapshots.
     */
    public final void clearRedoStack() {
        while (!redoStack.empty()) redoStack.pop().recycle();
    }

    /**
     * A button with entries on its stack is enabled and fully opaque; with none, it is disabled
     * and dimmed to 30% opacity. Each count label is blank at zero.
     */
    public final void updateUndoRedoButtons() {

        if (undoStack.size() > 0) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0f);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }
        int undoSteps = undoStack.size();
        undoCountText.setText(undoSteps > 0 ? String.valueOf(undoSteps) : "");

        if (redoStack.size() > 0) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
        int redoSteps = redoStack.size();
        redoCountText.setText(redoSteps > 0 ? String.valueOf(redoSteps) : "");
    }


    /**
     * Outside restore mode, workingBitmap itself is returned, so callers must not recycle it. In
     * restore mode, a new ARGB_8888 bitmap is made equal to workingBitmap minus the alpha-150
     * marker pixels, leaving workingBitmap unchanged, unlike clearMaskPixels.
     */
    public Bitmap buildMaskBitmap() {
        if (mode != modeRestore) return workingBitmap;


        bitmapWidth = workingBitmap.getWidth();
        bitmapHeight = workingBitmap.getHeight();

        int[] afterPixels = new int[workingBitmap.getWidth() * workingBitmap.getHeight()];
        workingBitmap.getPixels(afterPixels, 0, workingBitmap.getWidth(),
                0, 0, workingBitmap.getWidth(), workingBitmap.getHeight());

        scanWidth = bitmapWidth;
        scanHeight = bitmapHeight;


        for (int y = 0; y < scanHeight; y++) {
            for (int x = 0; x < scanWidth; x++) {
                int index = y * bitmapWidth + x;
                int pixelAlpha = ((afterPixels[index] >> 24) & 0xff);
                if (pixelAlpha == alphaThreshold) {
                    afterPixels[index] = 0;
                }
            }
        }


        Bitmap bmp = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bmp.setPixels(afterPixels, 0, bitmapWidth,
                0, 0, bitmapWidth, bitmapHeight);
        return bmp;
    }

    /**
     * Adds nothing to the bundle, so edits and history are not kept across activity recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    /**
     * The banner is paused before the activity pauses and resumed after it resumes, matching the
     * activity lifecycle.
     */
    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Puts the screen into restore editing: highlights the restore item, hides the colour list,
     * sets the label, and switches brushView to modeErase while mode becomes modeRestore. mode is
     * set before setBrushSize, so the non-zoom formula applies, and restoreMaskedPixels then shows
     * erased areas as alpha-150 previews. Any exception silently stops the remaining steps.
     */
    public static void enterBrushMode(ActRestore restore) {
        try {
            restore.eraseIcon.setColorFilter(restore.getResources().getColor(R.color.colorOnSecondary));
            restore.eraseTitle.setTextColor(restore.getResources().getColor(R.color.colorOnSecondary));

            restore.restoreIcon.setColorFilter(restore.getResources().getColor(R.color.color_sel1));
            restore.restoreTitle.setTextColor(restore.getResources().getColor(R.color.color_sel1));

            restore.zoomIcon.setColorFilter(restore.getResources().getColor(R.color.colorOnSecondary));
            restore.zoomTitle.setTextColor(restore.getResources().getColor(R.color.colorOnSecondary));

            restore.backgroundIcon.setColorFilter(restore.getResources().getColor(R.color.colorOnSecondary));
            restore.backgroundTitle.setTextColor(restore.getResources().getColor(R.color.colorOnSecondary));
            restore.recyclerContainer.setVisibility(View.GONE);
            restore.brushSizeLabel.setText("Brush size");
            restore.brushView.setMODE(restore.modeErase);

            restore.mode = restore.modeRestore;
            restore.setBrushSize(restore.brushSize);
            restore.seekBar.setProgress(restore.brushSize);
            restore.restoreMaskedPixels();
            restore.showOriginalButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }


    /**
     * Creates a new banner view, replaces whatever the container held, and starts loading with a
     * request that registers a fixed test device. adView is kept so the lifecycle methods can
     * pause, resume and destroy it.
     */
    public final void loadBannerAd(AdSize adSize) {

        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getResources()
                .getString(R.string.ads_banner));

        adView.setBackgroundColor(getResources()
                .getColor(android.R.color.holo_blue_light));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        adView.setAdSizes(adSize);

        AdRequest.Builder requestBuilder =
                new AdRequest.Builder();

        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = requestBuilder.build();

        // Start loading the ad.
        adView.loadAd(adRequest);

    }

}
