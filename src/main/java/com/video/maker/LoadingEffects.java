/*
 * Application subclass that holds the app's shared state in public fields, many of them static,
 * and builds indexes of the device's images. onCreate stores itself as instance and scans images
 * into the effect and picker indexes if storage access is held. It then records the first launch
 * time, sets the app-open ad unit id, starts the mobile ads SDK and creates the AppOpenManager.
 * prepare, loadPickerImages and loadEffectImages run the same newest-first MediaStore query. Each
 * groups non-GIF images by bucket id into a map, plus a list of bucket ids in order of first
 * appearance. The bucket getters read those maps, so the matching load must have run first.
 */
package com.video.maker;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import app.gallery.model.GalleryConfig;
import app.gallery.model.GalleryImage;
import app.model.Effect;
import app.photos.picker.model.PickerListener;
import app.video.maker.ProjectState;
import app.model.EffectItem;
import app.video.maker.effects.EffectListener;
import app.video.maker.theme.Theme;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;

import androidx.multidex.MultiDexApplication;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LoadingEffects extends MultiDexApplication {
    /**
     * Read by AppOpenManager.onStart and PackageStatusReceiver; false unless set elsewhere.
     */
    public static boolean adsDisabled;
    public static boolean isBusy = false;
    public static boolean isFirstOpen = true;
    public static int currentPosition;
    public static boolean soundOn = true;
    public static boolean autoPlay = true;
    public static boolean isSaved;
    public static boolean isShared;
    public static String outputPath = null;
    /**
     * Set in onCreate, so it is null only before the application is created.
     */
    public static LoadingEffects instance = null;
    public static boolean isReady;
    public static Context appContext = null;
    public ArrayList<String> pickerBucketIds;
    public String title;
    public String subtitle;
    public String caption;
    public String fontName;
    public String musicPath;
    public String musicName;
    public ArrayList<String> galleryBucketIds;
    public GalleryConfig galleryConfig;
    public PickerListener pickerListener = null;
    public final ArrayList<Effect> selectedItems = new ArrayList<>();
    /**
     * Integer.MAX_VALUE lies above any valid list index.
     */
    public int selectedEffectPosition = Integer.MAX_VALUE;
    /**
     * Null until prepare runs.
     */
    public HashMap<String, ArrayList<GalleryImage>> galleryImages = null;
    public boolean isModified = false;
    /**
     * Bucket id of the newest image, set by prepare.
     */
    public String latestGalleryBucketId = "";
    public final ArrayList<GalleryImage> selectedGalleryImages = new ArrayList<>();
    public String selectedImagePath = "";
    public String selectedEffect = "none";
    public float frameDuration = 8.0F;
    public boolean isMuted = false;
    public boolean isRepeat = false;
    public int selectedFramePosition = Integer.MAX_VALUE;
    public EffectListener musicData;
    public ProjectState projectState;
    public float playbackSpeed = 2.0F;
    public String currentBucketId = "";
    public final ArrayList<EffectItem> recentItems = new ArrayList<>();
    public Theme theme = Theme.Shine;
    public ArrayList<String> videoFrames = new ArrayList<>();
    public boolean isWaiting = false;
    public Boolean hasChanges = false;
    public int selectedMusicPosition = Integer.MAX_VALUE;
    public HashMap<String, ArrayList<Effect>> pickerImages = null;
    public int videoQuality = 1;
    public int videoWidth = 540;
    /**
     * 540 by 960 is a 9:16 portrait frame.
     */
    public int videoHeight = 960;
    public String frameName = "";
    public String stickerName = "";
    public String filterName = "";
    public String overlayName = "";

    public static Boolean debugEnabled = Boolean.FALSE;

    public HashMap<String, ArrayList<EffectItem>> effectImages = null;
    public ArrayList<String> effectBucketIds = null;
    public String outputName;   // preview video URL (feed key VideoLink)
    public String query;        // theme zip size in bytes, decimal text (feed key Size)
    public int columnCount;     // photos the template needs (feed key PhotoNumber)
    public String shareTitle;   // song name (feed key Song)
    public String shareText;    // artist (feed key Artist)
    public String titleText;    // album (feed key Album)
    public String effectCaption;// credit/licence line (feed key Creditby)
    public String effectName;   // uploader (feed key Uploadby)
    public String effectTag;    // note/description (feed key Description)
    public String fileExt;      // category folder name (FileUtils.selectedFolderName)
    public String tempDir;      // unzipped theme folder, set by Preview, read by Maker1
    public static boolean isEditMode = false;
    public static boolean autoRefresh = true;          // photo theme store ad not shown yet
    public static boolean notificationsEnabled = true; // video theme store ad not shown yet
    public static boolean isRunning = true;            // cleared when the user leaves the app
    public static boolean isPurchased;
    public static boolean isInitialized;
    public static int launchCount;                     // share screens opened this process
    /**
     * Lowest position removed from the picker or the slideshow selection while editing; start
     * above every index.
     */
    public int lowestRemovedPickerPosition = Integer.MAX_VALUE;
    public int lowestRemovedSlidePosition = Integer.MAX_VALUE;
    public float imageDuration = 2.0F;                 // seconds each slideshow image is shown

    /**
     * The buffer is sized from available() and filled in one read, then decoded as UTF-8. Any
     * IOException is printed and null is returned, so callers must handle null.
     */
    public static String readAssetFile(Activity activity, String filename) {
        try {
            InputStream stream = activity.getAssets().open(filename);
            int available = stream.available();
            byte[] bytes = new byte[available];
            stream.read(bytes);
            stream.close();
            return new String(bytes, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Logs the free memory in MB: heap headroom minus native heap in use.
    public static void resume() {
        // Example: maxMemory 256 MB, totalMemory 64 MB, freeMemory 16 MB and native heap 20 MB log
        // 256 - (64 - 16) - 20 = 188.
        Log.e("TAG", "free memory own method = " + ((Double.valueOf(Runtime.getRuntime().maxMemory()).doubleValue() - (Double.valueOf(Runtime.getRuntime().totalMemory()).doubleValue() - Double.valueOf(Runtime.getRuntime().freeMemory()).doubleValue()) - Double.valueOf(Debug.getNativeHeapAllocatedSize()).doubleValue()) / 1048576.0d));
    }

    public static void refresh() {
        Double.valueOf(Debug.getNativeHeapAllocatedSize()).doubleValue();
        Double.valueOf(1048576.0d).doubleValue();
        Double.valueOf(Debug.getNativeHeapSize()).doubleValue();
        Double.valueOf(Debug.getNativeHeapFreeSize()).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
    }

    /**
     * Empties the cached lists and rescans the media store. galleryImages, which prepare fills, is
     * left as it is. The selection lists are cleared without the count decrement that the remove
     * methods apply.
     */
    public void clearAll() {
        this.videoFrames.clear();
        this.effectImages = null;
        this.pickerImages = null;
        this.recentItems.clear();
        this.selectedItems.clear();
        System.gc();
        loadEffectImages();
        loadPickerImages();
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Loads the secondary dex files while the base context is attached, before onCreate runs.
        androidx.multidex.MultiDex.install(this);
    }

    public String getCurrentTheme() {
        // The default is Theme.Shine's text form, which matches the default of the theme field.
        return getSharedPreferences("theme", Context.MODE_PRIVATE).getString("current_theme", Theme.Shine.toString());
    }

    /**
     * Example: newest-first rows A in bucket 1, B in bucket 2, C.gif in bucket 1 and D in bucket 1
     * give galleryBucketIds [1, 2] and galleryImages {1: [A, D], 2: [B]}.
     */
    public void prepare() {
        this.galleryBucketIds = new ArrayList<>();
        this.galleryImages = new HashMap<>();
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id", "orientation"}, null, null, "datetaken DESC");
        if (query.moveToFirst()) {
            int nameColumn = query.getColumnIndex("bucket_display_name");
            int bucketColumn = query.getColumnIndex("bucket_id");
            int idColumn = query.getColumnIndex("_id");
            int orientationColumn = query.getColumnIndex("orientation");
            // Taken from the first row before the GIF filter, so it can name a bucket that holds
            // only GIFs.
            this.latestGalleryBucketId = query.getString(bucketColumn);
            do {
                GalleryImage image = new GalleryImage();
                image.path = query.getString(query.getColumnIndex("_data"));
                if (!image.path.endsWith(".gif")) {
                    String bucketName = query.getString(nameColumn);
                    String bucketId = query.getString(bucketColumn);
                    // A linear scan that keeps buckets in the order of their newest image.
                    if (!this.galleryBucketIds.contains(bucketId)) {
                        this.galleryBucketIds.add(bucketId);
                    }
                    ArrayList<GalleryImage> images = this.galleryImages.get(bucketId);
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    // The image's name holds its bucket's display name, not its file name.
                    image.name = bucketName;
                    query.getLong(idColumn);
                    query.getInt(orientationColumn);
                    images.add(image);
                    // Only the first put for a bucket adds an entry; later puts store the same
                    // list again.
                    this.galleryImages.put(bucketId, images);
                }
            } while (query.moveToNext());
        }
        query.close();
    }

    /**
     * Same grouping as prepare, into pickerImages. It shares currentBucketId with
     * loadEffectImages, so whichever of the two runs last sets it.
     */
    public void loadPickerImages() {
        this.pickerBucketIds = new ArrayList<>();
        this.pickerImages = new HashMap<>();
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id", "datetaken"}, null, null, "datetaken DESC");
        if (query.moveToFirst()) {
            int nameColumn = query.getColumnIndex("bucket_display_name");
            int bucketColumn = query.getColumnIndex("bucket_id");
            this.currentBucketId = query.getString(bucketColumn);
            do {
                Effect item = new Effect();
                item.path = query.getString(query.getColumnIndex("_data"));
                if (!item.path.endsWith(".gif")) {
                    String bucketName = query.getString(nameColumn);
                    String bucketId = query.getString(bucketColumn);
                    if (!this.pickerBucketIds.contains(bucketId)) {
                        this.pickerBucketIds.add(bucketId);
                    }
                    ArrayList<Effect> images = this.pickerImages.get(bucketId);
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    // As in prepare, the item's name is the bucket name.
                    item.name = bucketName;
                    images.add(item);
                    this.pickerImages.put(bucketId, images);
                }
            } while (query.moveToNext());
        }
        query.close();
    }

    /**
     * Indexes at or above the size are ignored. The removed item's count is decremented by one.
     */
    public void removeGalleryImage(int i) {
        if (i < this.selectedGalleryImages.size()) {
            this.selectedGalleryImages.remove(i).count--;
        }
    }

    /**
     * Same bounds rule as removeGalleryImage, applied to selectedItems. A negative index passes
     * the check and makes remove throw.
     */
    public void removeSelectedItem(int i) {
        if (i < this.selectedItems.size()) {
            this.selectedItems.remove(i).count--;
        }
    }

    /**
     * Same rule again, applied to recentItems.
     */
    public void removeQueuedItem(int i) {
        if (i < this.recentItems.size()) {
            this.recentItems.remove(i).count--;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getApplicationContext();
        instance = this;
        PreferenceManager.getDefaultSharedPreferences(this);
        // Media is only scanned once storage access has been granted.
        if (!(Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
            loadEffectImages();
            loadPickerImages();
        }
        // Static copy of the application context, for code that has no Context of its own.
        appContext = getApplicationContext();
        appContext.getSharedPreferences("Data", Context.MODE_PRIVATE);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Written only once, so the stored time stays that of the first launch.
        if (!defaultSharedPreferences.contains("FIRST_LAUNCH")) {
            defaultSharedPreferences.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
        // Set before the manager is created, because its ad requests read this static id.
        AppOpenManager.adUnitId = getResources().getString(R.string.open_ads1);


        // The completion listener does nothing; startup goes on to create the manager without
        // waiting for the SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {


            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        // The manager is not stored in a field. It stays reachable through the activity callbacks
        // and lifecycle observer it registers.
        new AppOpenManager(this);
    }

    /**
     * Setting the music always clears isWaiting.
     */
    public void setSelectedMusic(EffectListener song) {
        this.isWaiting = false;
        this.musicData = song;
    }

    /**
     * Like setSelectedMusic, it clears isWaiting.
     */
    public void setPickerListener(PickerListener callback) {
        this.isWaiting = false;
        this.pickerListener = callback;
    }

    /**
     * A new project passes null, which puts the default theme back.
     */
    public void setSelectedTheme(Theme selected) {
        this.theme = selected != null ? selected : Theme.Shine;
    }


    /**
     * Returns the cached list itself for a known bucket and a new empty list otherwise. It throws
     * if prepare has not run, since galleryImages starts as null.
     */
    public ArrayList<Object> getGalleryImages(String str) {
        ArrayList<GalleryImage> arrayList = this.galleryImages.get(str);
        return arrayList == null ? new ArrayList<>() : (ArrayList<Object>) (ArrayList) arrayList;
    }

    /**
     * Same grouping as prepare, into effectImages; each item's title is its bucket's name.
     */
    public void loadEffectImages() {
        this.effectBucketIds = new ArrayList<>();
        this.effectImages = new HashMap<>();
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "bucket_id", "datetaken"}, null, null, "datetaken DESC");
        if (query.moveToFirst()) {
            int nameColumn = query.getColumnIndex("bucket_display_name");
            int bucketColumn = query.getColumnIndex("bucket_id");
            this.currentBucketId = query.getString(bucketColumn);
            do {
                EffectItem item = new EffectItem();
                item.path = query.getString(query.getColumnIndex("_data"));
                if (!item.path.endsWith(".gif")) {
                    String bucketName = query.getString(nameColumn);
                    String bucketId = query.getString(bucketColumn);
                    if (!this.effectBucketIds.contains(bucketId)) {
                        this.effectBucketIds.add(bucketId);
                    }
                    ArrayList<EffectItem> images = this.effectImages.get(bucketId);
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    item.title = bucketName;
                    images.add(item);
                    this.effectImages.put(bucketId, images);
                }
            } while (query.moveToNext());
        }
        query.close();
    }

    /**
     * Returns the cached list itself for a known bucket. It throws if loadPickerImages has not
     * run, since pickerImages starts as null.
     */
    public ArrayList<Effect> getPhotosInBucket(String str) {
        ArrayList<Effect> arrayList = this.pickerImages.get(str);
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    /**
     * Same as getPhotosInBucket, over effectImages, which loadEffectImages fills.
     */
    public ArrayList<EffectItem> getEntriesInBucket(String str) {
        ArrayList<EffectItem> arrayList = this.effectImages.get(str);
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        // The service's full class name must match. Since API 26 this list covers only the
        // caller's own services.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasInternetCapability(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (Build.VERSION.SDK_INT >= 23) {
            // With no active network the capabilities are null, so the result is false. VALIDATED
            // means the system has confirmed the network actually reaches the internet.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return false;
            }
            return true;
        }
        // Before API 23 a network that is still connecting counts as connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Unlike hasInternetCapability, this always uses NetworkInfo, whatever the API level.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // A connecting network also counts here, so true does not prove the internet can be
        // reached.
        return (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) ? false : true;
    }
}
