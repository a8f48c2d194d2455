/*
 * Runs a full-screen splash that asks for a permission through PermissionHelper and, when
 * LoadingEffects.hasInternetCapability allows, starts the Mobile Ads SDK and loads an interstitial
 * with a SplashLoadCallback. Tapping img_app_start either asks for the permission again or, once
 * none is needed, opens Slash1, finishes this activity and shows interstitialAd if it is set.
 * onRequestPermissionsResult loads effect images when no permission is still needed and shows a
 * dialog when the first result is a denial. updateReceiver is registered in onResume and
 * unregistered in onPause, so it listens only between those calls.
 */
package com.lormetor.heart.effect.video.maker.music.photo.animation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obrelor.video.activity.Slash1;
import com.video.maker.LoadingEffects;

import app.AppSettings;
import app.helper.PermissionHelper;
import app.splash.dialog.DialogDismissListener;
import app.splash.dialog.PermissionSettingsListener;
import app.splash.dialog.SplashLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class Splash1 extends Activity implements View.OnClickListener {

    /**
     * Read only in onClick; when non-null it is shown after Slash1 has been started.
     */
    public AdManagerInterstitialAd interstitialAd;
    public PermissionHelper permissionHelper;

    /**
     * Its onReceive does nothing with a received intent.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only img_app_start has a case; clicks from any other view are ignored.
        switch (id) {
            case R.id.img_app_start:
                try {

                    // Checked again on every tap, so a user who denied at startup is asked again
                    // instead of moving on.
                    if (permissionHelper.needsPermission()) {
                        permissionHelper.requestPermission();
                    } else {
                        Intent home = new Intent(Splash1.this, Slash1.class);
                        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(home);
                        finish();
                        if (interstitialAd != null) {
                            interstitialAd.show(Splash1.this);
                            // Set only after an interstitial was actually shown, so it stays
                            // unchanged when no ad was loaded.
                            LoadingEffects.adsDisabled = true;
                        }
                    }

                } catch (Exception e) {
                }
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and fullscreen flag are set before setContentView, since
        // requestWindowFeature must run before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.app_splash);

        // Installer check; its result is not used
        Context applicationContext = getApplicationContext();
        ArrayList<String> installers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        String installerPackageName = applicationContext.getPackageManager()
                .getInstallerPackageName(applicationContext.getPackageName());
        if (installerPackageName != null) {
            installers.contains(installerPackageName);
        }
        permissionHelper = new PermissionHelper(this);
        // Asked at startup; the answer arrives in onRequestPermissionsResult.
        if (permissionHelper.needsPermission()) {
            permissionHelper.requestPermission();
        }
        findViewById(R.id.img_app_start).setOnClickListener(this);

        try {
            if (LoadingEffects.hasInternetCapability(getApplicationContext())) {
                MobileAds.initialize(Splash1.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

                // The ad unit id comes from the i_splash string resource, and the callback
                // receives this activity as its reference.
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                AdManagerInterstitialAd.load(Splash1.this, getResources().getString(R.string.i_splash), adRequest, new SplashLoadCallback(Splash1.this));
            }
        } catch (Exception ex) {
        }

    }


    @Override
    public void onPause() {

        // Unregister updateReceiver from the local broadcast manager
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checked through the helper rather than grantResults, so effect images load whenever no
        // permission is still needed after a request returns.
        if (!permissionHelper.needsPermission()) {

            LoadingEffects.instance.loadEffectImages();
        }
        // Only the first result decides. Any value other than PERMISSION_GRANTED shows the
        // permission dialog. An interrupted request delivers no results and shows nothing.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // A full-screen, title-less dialog with a transparent window background, so only what
            // the dialog_permission layout draws is visible.
            Dialog dialog = new Dialog(Splash1.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_permission);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            // Touching outside does not close the dialog; permission6 gets the dismiss listener
            // and permission7 the settings listener.
            Button dismissButton = (Button) dialog.findViewById(R.id.permission6);
            Button settingsButton = (Button) dialog.findViewById(R.id.permission7);
            dismissButton.setOnClickListener(new DialogDismissListener(Splash1.this, dialog));
            settingsButton.setOnClickListener(new PermissionSettingsListener(Splash1.this, dialog));
            dialog.show();
        }
    }


    @Override
    public void onResume() {
        // Register updateReceiver with the local broadcast manager
        // The receiver is registered for the single action ACTION_UPDATE_DATA.
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
        super.onResume();

    }
}
