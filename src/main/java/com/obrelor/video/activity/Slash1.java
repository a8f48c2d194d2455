/*
 * Home screen activity that sends taps on to the app's feature screens and unpacks bundled theme
 * zips into a themes directory on first use. It also runs a gallery-pick-then-crop flow and shows
 * a native ad plus a grid of promoted app icons read from remote JSON. onCreate wires the views
 * and listeners, checks permission, and starts both ad loads when internet capability is reported.
 * Clicks store their view id in pendingActionId before any step that may be deferred, and
 * ThemeExtractTask reads it on completion to resume the tapped action. The file theme6/thumb.png
 * under dataDir serves as the marker that extraction has already run.
 */
package com.obrelor.video.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lormetor.heart.effect.video.maker.music.photo.animation.Editor_Exit;
import com.lormetor.heart.effect.video.maker.music.photo.animation.R;
import com.dallarix.act.SecondScreen;
import com.video.maker.LoadingEffects;
import com.video.maker.activity.ActPreviewPhoto;
import com.video.maker.activity.ActSelectImage;
import com.video.maker.activity.ScrollableGridView;
import com.yalantis.ucrop.UCrop;

import app.ui.handlers.NativeVideoCallbacks;
import app.helper.PermissionHelper;
import app.sticker.AdsAdapterListener;
import app.sticker.JsonFetcher;
import app.sticker.StickerAdapter;
import app.AppSettings;
import app.data.PreviewData;
import app.model.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Slash1 extends Activity implements View.OnClickListener, AdsAdapterListener {
	public PermissionHelper permissionHelper;
	public LoadingEffects loadingEffects;
	public RelativeLayout homeTab1Layout;
	public RelativeLayout homeTab2Layout;
	public TextView homeTab2Text;
	public TextView homeTab1Text;
	public LinearLayout mainContent;
	public RelativeLayout webLayout;
	public ProgressDialog progressDialog;
	/**
	 * Absolute path of the themes directory, set in onCreate; every theme check and every
	 * extraction path is built from it.
	 */
	public String dataDir;
	/**
	 * View id of the last home action tapped; ThemeExtractTask.onPostExecute acts on it, but only
	 * for the video-create and image-effects ids.
	 */
	public int pendingActionId;

	/**
	 * Shown by ExitClickListener when non-null; this class only reads it and never assigns it.
	 */
	public static AdManagerInterstitialAd interstitialAd;

	public String selectedImagePath;
	public StickerAdapter adsAdapter;
	public ScrollableGridView adsGrid;

	/**
	 * Native ad currently on screen, owned by this activity; it is destroyed when replaced by a
	 * newer ad or in onDestroy.
	 */
	public NativeAd nativeAd;

	/**
	 * Clears edit mode and the selected music and theme on the shared LoadingEffects state, so
	 * ActSelectImage starts a fresh project.
	 */
	public final void open() {
		LoadingEffects.isEditMode = false;
		LoadingEffects.instance.setSelectedMusic(null);
		LoadingEffects.instance.setSelectedTheme(null);
		startActivity(new Intent(this, ActSelectImage.class));
	}

	/**
	 * Requests one native ad for the ad unit in R.string.n_slash_share; the load is asynchronous
	 * and the listener below runs later on success.
	 */
	public final void loadNativeAd() {
		AdLoader.Builder addLoader = new AdLoader.Builder(this, getResources().getString(R.string.n_slash_share));
		addLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd) {
				// An ad that arrives while the activity is going away is destroyed instead of
				// shown, since no later onDestroy would release it.
				if (Slash1.this.isDestroyed() || Slash1.this.isFinishing() || Slash1.this.isChangingConfigurations()) {
					nativeAd.destroy();
					return;
				}
				// The previous ad is destroyed before the field is replaced, so at most one native
				// ad is held at a time.
				NativeAd previousAd = Slash1.this.nativeAd;
				if (previousAd != null) {
					previousAd.destroy();
				}
				Slash1.this.nativeAd = nativeAd;
				FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
				NativeAdView adView = (NativeAdView) Slash1.this.getLayoutInflater().inflate(R.layout.ad_unified_275, null);
				Slash1.this.populateNativeAdView(nativeAd, adView);
				// The placeholder is emptied before the new view is added, so repeated loads never
				// stack ad views.
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}
		});
		// Video assets in the ad start muted.
		VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
		// Native ad options carrying the video options above
		addLoader.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
		// Load failures are ignored; the placeholder keeps whatever it showed before.
		addLoader.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		});
		AdLoader adLoader = addLoader.build();
		adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles two stages in turn: the gallery pick (request code 1008) launches UCrop, and the
		// crop result, delivered back to this same method, opens the photo preview.
		super.onActivityResult(requestCode, resultCode, data);
		// Every result returned to this screen sets adsDisabled, whatever the request code.
		LoadingEffects.adsDisabled = true;
		// 1008 is the request code that onClick and ThemeExtractTask use for the gallery pick; the
		// picked image is cropped to a 1:1 JPEG of at most 480x480 and written to CropImage.jpg in
		// the cache directory.
		if (requestCode == 1008 && data != null) {
			Uri destination = Uri.fromFile(new File(getCacheDir(), "CropImage.jpg"));
			boolean hideBanner = LoadingEffects.adsDisabled;
			UCrop crop = UCrop.of(data.getData(), destination).withAspectRatio(1.0f, 1.0f).withMaxResultSize(480, 480);
			UCrop.Options options = new UCrop.Options();
			options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
			crop.withOptions(options).start(this);
		} else if (data != null) {
			// UCrop.getOutput returns null when the intent carries no crop output, so results of
			// other requests fall through without action.
			Uri resultUri = UCrop.getOutput(data);
			if (resultUri != null) {
				// The _data column gives a file path; when the query yields no cursor, the URI's
				// own path is used instead.
				Cursor cursor = getContentResolver().query(resultUri, new String[] { "_data" }, null, null, null);
				String selectedImageStr = null;
				if (cursor == null) {
					selectedImageStr = resultUri.getPath();
				} else {
					cursor.moveToFirst();
					selectedImageStr = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
					cursor.close();
				}
				selectedImagePath = selectedImageStr;
				// If theme6 is already extracted, the cropped path is passed to ActPreviewPhoto
				// under the extra key strIMagePath; otherwise extraction runs, and its completion
				// step acts on whatever pendingActionId holds.
				if (new File(new StringBuilder(String.valueOf(this.dataDir)).append("/theme6/thumb.png").toString()).isFile()) {
					pendingActionId = R.id.act_home_image_effects;
					Intent previewIntent = new Intent(this, ActPreviewPhoto.class);
					previewIntent.putExtra("strIMagePath", selectedImagePath);
					startActivity(previewIntent);
				} else {
					new ThemeExtractTask().execute(new String[] { "" });
				}
			}
		}
		// This check is independent of the request code, so any UCrop.RESULT_ERROR reaches
		// onCropError.
		if (resultCode == UCrop.RESULT_ERROR) {
			onCropError();
		}
	}

	/**
	 * Called whenever the result code is UCrop.RESULT_ERROR; it takes no action, so a failed crop
	 * leaves the screen as it was.
	 */
	public final void onCropError() {
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Video effects needs permission and a live network connection before SecondScreen opens;
		// otherwise a toast explains the network requirement.
		if (id == R.id.btn_video_effects) {
			pendingActionId = R.id.btn_video_effects;
			try {
				if (permissionHelper.needsPermission()) {
					permissionHelper.requestPermission();
				} else if (LoadingEffects.isNetworkConnected(this)) {
					startActivity(new Intent(this, SecondScreen.class));
				} else {
					Toast.makeText(this, "Please on your DATA or WI-FI connection to run this feature.", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
		} else {
			switch (id) {
			// With the theme extracted, the gallery picker opens at once; otherwise extraction
			// runs first and its onPostExecute opens the picker because pendingActionId matches.
			case R.id.act_home_image_effects:
				pendingActionId = R.id.act_home_image_effects;
				if (permissionHelper.needsPermission()) {
					permissionHelper.requestPermission();
					return;
				} else if (new File(new StringBuilder(String.valueOf(dataDir)).append("/theme6/thumb.png").toString()).isFile()) {
					startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);
					return;
				} else {
					new ThemeExtractTask().execute(new String[] { "" });
					return;
				}
			// This branch needs internet capability and permission, resets hasChanges and the
			// music and theme selection, then starts Theme1 with the clear-task and clear-top
			// flags.
			case R.id.act_home_rate_us:
				pendingActionId = R.id.act_home_rate_us;
				try {
					if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
						if (permissionHelper.needsPermission()) {
							permissionHelper.requestPermission();
							return;
						}
						loadingEffects.hasChanges = Boolean.valueOf(false);
						LoadingEffects.instance.setSelectedMusic(null);
						LoadingEffects.instance.setSelectedTheme(null);
						Intent intent = new Intent(this, Theme1.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						return;
					}
					Toast.makeText(getApplicationContext(), "Please check your data(internet) connection !!!", Toast.LENGTH_LONG).show();
					return;
				} catch (Exception e2) {
					return;
				}
			// Album is opened with hasChanges set to true, and this activity finishes, so
			// returning from Album does not come back to this instance.
			case R.id.act_home_saved:
				pendingActionId = R.id.act_home_saved;
				try {
					if (permissionHelper.needsPermission()) {
						permissionHelper.requestPermission();
						return;
					}
					loadingEffects.hasChanges = Boolean.valueOf(true);
					startActivity(new Intent(this, Album.class));
					finish();
					return;
				} catch (Exception e3) {
					return;
				}
			// Any earlier image selection is cleared when recentItems is non-empty, then the new
			// project opens directly or after theme extraction.
			case R.id.act_home_video_create:
				pendingActionId = R.id.act_home_video_create;
				if (permissionHelper.needsPermission()) {
					permissionHelper.requestPermission();
					return;
				}
				try {
					// Exceptions from reading recentItems or clearing the selection are swallowed,
					// so the action still continues.
					if (loadingEffects.recentItems.size() > 0) {
						ActSelectImage.clearSelection();
					}
				} catch (Exception e2) {
				}
				if (new File(new StringBuilder(String.valueOf(dataDir)).append("/theme6/thumb.png").toString()).isFile()) {
					open();
					return;
				} else {
					new ThemeExtractTask().execute(new String[] { "" });
					return;
				}
			default:
				return;
			}
		}
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled" })
	public void onCreate(Bundle savedInstanceState) {
		// The whole setup below sits in one try block, so an exception part-way leaves later views
		// unwired without closing the screen.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_slash);
		dataDir = FileUtils.getThemesDir(this).getAbsolutePath().toString();
		try {
			loadingEffects = LoadingEffects.instance;
			if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
				// Ad SDK initialization and the native ad load run only when internet capability
				// is reported.
				MobileAds.initialize(this, new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {
					}
				});
				loadNativeAd();
			}
			homeTab1Layout = (RelativeLayout) findViewById(R.id.relativeHome1);
			homeTab2Layout = (RelativeLayout) findViewById(R.id.relativeHome2);
			homeTab1Text = (TextView) findViewById(R.id.txtHome1);
			homeTab2Text = (TextView) findViewById(R.id.txtHome2);
			mainContent = (LinearLayout) findViewById(R.id.linearMain);
			webLayout = (RelativeLayout) findViewById(R.id.relativeWeb);
			// The web layout starts hidden, so the home tab is what shows first.
			webLayout.setVisibility(View.GONE);
			RelativeLayout relativeLayoutAds = (RelativeLayout) findViewById(R.id.rel_ads_native);
			TextView txtHeadersAds = (TextView) findViewById(R.id.txtHeadersAds);
			if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
				txtHeadersAds.setVisibility(View.VISIBLE);
			} else {
				// With no internet, the native-ad container's layout height is zeroed and its
				// header hidden.
				ViewGroup.LayoutParams lParamImg = relativeLayoutAds.getLayoutParams();
				lParamImg.height = 0;
				txtHeadersAds.setVisibility(View.GONE);
			}
			permissionHelper = new PermissionHelper(this);
			// Effect and picker images load now only if permission is already held; otherwise
			// onRequestPermissionsResult loads them after the grant.
			if (permissionHelper.needsPermission()) {
				permissionHelper.requestPermission();
			} else {
				LoadingEffects.instance.loadEffectImages();
				LoadingEffects.instance.loadPickerImages();
			}
			findViewById(R.id.act_home_rate_us).setOnClickListener(this);
			findViewById(R.id.act_home_video_create).setOnClickListener(this);
			findViewById(R.id.act_home_image_effects).setOnClickListener(this);
			findViewById(R.id.btn_video_effects).setOnClickListener(this);
			findViewById(R.id.act_home_saved).setOnClickListener(this);
			// Each tab's container and its text share one handler, so a tap on either switches
			// tabs.
			homeTab1Layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showHomeTab();
				}
			});
			homeTab1Text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showHomeTab();
				}
			});
			homeTab2Layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showWebTab();
				}
			});
			homeTab2Text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					showWebTab();
				}
			});
			adsGrid = (ScrollableGridView) findViewById(R.id.gvAds);
			// The promoted-apps grid is filled only when internet capability is reported;
			// otherwise it is hidden.
			if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
				new AdsLoadTask().execute(new String[0]);
			} else {
				adsGrid.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Marks tab 1 as selected with the selector background and color 1, resets tab 2, and shows
	 * mainContent while hiding webLayout.
	 */
	public void showHomeTab() {
		homeTab1Layout.setBackgroundResource(R.drawable.effects_selector);
		homeTab1Text.setTextColor(getResources().getColor(R.color.slash_color_1));
		homeTab2Layout.setBackgroundColor(Color.TRANSPARENT);
		homeTab2Text.setTextColor(getResources().getColor(R.color.slash_color_2));
		mainContent.setVisibility(View.VISIBLE);
		webLayout.setVisibility(View.GONE);
	}

	/**
	 * Mirror of showHomeTab: tab 2 is marked selected and webLayout replaces mainContent, so
	 * exactly one of the two is visible.
	 */
	public void showWebTab() {
		homeTab1Layout.setBackgroundColor(Color.TRANSPARENT);
		homeTab1Text.setTextColor(getResources().getColor(R.color.slash_color_2));
		homeTab2Layout.setBackgroundResource(R.drawable.effects_selector);
		homeTab2Text.setTextColor(getResources().getColor(R.color.slash_color_1));
		webLayout.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (!permissionHelper.needsPermission()) {
			LoadingEffects.instance.loadEffectImages();
			LoadingEffects.instance.loadPickerImages();
		}
	}

	/**
	 * Streams each archive entry into targetDirectory through an 8 KB buffer, creating parent
	 * folders as needed. For example, entry a/b.png with target theme6 creates theme6/a and then
	 * writes theme6/a/b.png.
	 */
	public static void unzip(File zipFile, File targetDirectory) throws IOException {
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
		try {
			byte[] buffer = new byte[8192];
			while (true) {
				ZipEntry ze = zis.getNextEntry();
				if (ze == null) {
					return;
				}
				File file = new File(targetDirectory, ze.getName());
				File dir = ze.isDirectory() ? file : file.getParentFile();
				// A folder that neither exists nor can be created aborts the extraction with
				// FileNotFoundException, which the caller sees as an IOException.
				if (!dir.isDirectory() && !dir.mkdirs()) {
					throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
				}
				// Directory entries only ensure that the folder exists; no file is written for
				// them.
				if (ze.isDirectory()) {
					continue;
				}
				FileOutputStream fout = new FileOutputStream(file);
				try {
					while (true) {
						// read returns -1 at the end of the current entry, not the whole archive,
						// so the outer loop moves on to the next entry.
						int count = zis.read(buffer);
						if (count == -1) {
							break;
						}
						fout.write(buffer, 0, count);
					}
				} finally {
					fout.close();
				}
			}
		} finally {
			// The finally block runs on success and on failure alike, so the source zip is always
			// deleted and a later extraction copies it from assets again.
			zis.close();
			if (zipFile.isFile()) {
				zipFile.delete();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The positive button is labelled No and only dismisses the dialog; the negative button,
		// labelled Yes, runs the exit path.
		new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog).setMessage("Are you sure you want to exit ?").setPositiveButton("No", new CancelClickListener()).setNegativeButton("Yes", new ExitClickListener()).create().show();
	}

	/**
	 * Does nothing on click; the dialog closes itself after any button press.
	 */
	public class CancelClickListener implements DialogInterface.OnClickListener {
		public CancelClickListener() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Clears the running flag, opens Editor_Exit with clear-top, and finishes this activity, then
	 * shows the shared interstitial if one is held and sets adsDisabled.
	 */
	public class ExitClickListener implements DialogInterface.OnClickListener {
		public ExitClickListener() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			LoadingEffects.isRunning = false;
			Intent intent = new Intent(Slash1.this, Editor_Exit.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			InterstitialAd ad = interstitialAd;
			if (ad != null) {
				ad.show(Slash1.this);
				LoadingEffects.adsDisabled = true;
			}
		}
	}

	/**
	 * Copies the bundled theme zips out of assets and unpacks theme6, showing progress dialog 0
	 * while it runs, then resumes the action stored in pendingActionId.
	 */
	public class ThemeExtractTask extends AsyncTask<String, Void, String> {
		public ThemeExtractTask() {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			showDialog(0);
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				File sd = new File(dataDir);
				if (!sd.exists()) {
					sd.mkdirs();
				}
				AssetManager assetManager = getApplicationContext().getAssets();
				// Every asset under load_effects whose name contains .zip anywhere is copied whole
				// into dataDir under the same name.
				for (String fName : assetManager.list("load_effects")) {
					if (fName.indexOf(".zip") != -1) {
						InputStream is = assetManager.open("load_effects/" + fName);
						byte[] buffer = new byte[is.available()];
						is.read(buffer);
						is.close();
						FileOutputStream fos = new FileOutputStream(new StringBuilder(String.valueOf(dataDir)).append("/").append(fName).toString());
						fos.write(buffer);
						fos.close();
					}
				}
				// Only theme6.zip is unpacked; the other copied zips stay in dataDir as files,
				// while unzip deletes theme6.zip once it is done.
				Slash1.unzip(new File(new StringBuilder(String.valueOf(dataDir)).append("/theme6.zip").toString()), new File(new StringBuilder(String.valueOf(dataDir)).append("/theme6").toString()));
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		public void onPostExecute(String result) {
			// Only the video-create and image-effects ids resume here; any other pendingActionId
			// just closes the dialog.
			dismissDialog(0);
			if (pendingActionId == R.id.act_home_video_create) {
				open();
			} else if (pendingActionId == R.id.act_home_image_effects) {
				startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1008);
			}
		}
	}

	/**
	 * Id passed to showDialog and dismissDialog by ThemeExtractTask.
	 */
	static final int DIALOG_PROGRESS = 0;

	@Override
	@SuppressLint({ "InlinedApi" })
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_PROGRESS:
			progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_DARK);
			progressDialog.setMessage("Please wait theme downloading.");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
			return progressDialog;
		default:
			return null;
		}
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	public void onDestroy() {
		NativeAd currentAd = nativeAd;
		if (currentAd != null) {
			currentAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The static resume and refresh calls on LoadingEffects run before super.onResume.
		getApplicationContext();
		LoadingEffects.resume();
		LoadingEffects.refresh();
		super.onResume();
	}

	/**
	 * Fetches the promoted-apps JSON in the background and fills PreviewData's shared icon and
	 * package lists, then binds the icons to adsGrid.
	 */
	public class AdsLoadTask extends AsyncTask<String, Void, String> {
		public JSONArray applications = null;

		public AdsLoadTask() {
			this.applications = null;
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				// The URL is the value returned by Album.decode for a fixed string, followed by
				// json_ads/ads_txt1.json.
				JSONObject jSONObject = new JsonFetcher().getJsonFromUrl(Album.decode("EaLeUk9WjpB3MXpw4dI8/JPg2/hai8xEHie8wrQtbJsyRLTSb088RQ==") + "json_ads/ads_txt1.json");
				int i = 0;
				// Both lists are replaced before parsing, so a null fetch leaves them empty rather
				// than holding stale entries.
				PreviewData.iconList = new ArrayList<>();
				PreviewData.packageList = new ArrayList<>();
				if (jSONObject != null) {
					applications = jSONObject.getJSONArray("Applications");
					// Each element of Applications adds its Icon and Package at the same index,
					// keeping the two lists aligned; two elements give two entries in each, with
					// index 0 holding the first element's values.
					while (i < applications.length()) {
						JSONObject s = applications.getJSONObject(i);
						PreviewData.iconList.add(s.getString("Icon"));
						PreviewData.packageList.add(s.getString("Package"));
						i++;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			// Binds iconList to the grid through StickerAdapter with this activity as the
			// AdsAdapterListener; any exception here leaves the grid without an adapter.
			try {
				adsGrid.setBackgroundColor(Color.parseColor("#272727"));
				adsAdapter = new StickerAdapter(Slash1.this, R.layout.ads_home, PreviewData.iconList, Slash1.this);
				adsGrid.setAdapter(adsAdapter);
			} catch (Exception e) {
			}
		}

		@Override
		public void onPreExecute() {
		}
	}

	/**
	 * Registers each asset view with the NativeAdView, fills it from the ad, and hides any view
	 * whose asset is null. Most views use INVISIBLE, which keeps their space, while a missing icon
	 * uses GONE.
	 */
	private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		adView.setMediaView(mediaView);
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
		if (nativeAd.getBody() == null) {
			adView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}
		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}
		NativeAd.Image icon = nativeAd.getIcon();
		if (icon == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}
		if (nativeAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}
		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}
		// The ad is attached to the view only after every asset view is registered and filled.
		adView.setNativeAd(nativeAd);
		VideoController videoController = nativeAd.getMediaContent().getVideoController();
		// Video lifecycle callbacks are attached only when the ad's media holds video.
		if (videoController.hasVideoContent()) {
			videoController.setVideoLifecycleCallbacks(new NativeVideoCallbacks(this));
		}
	}
}
