/*
 * Shows an exit screen whose three image views open RateDialog, close this activity, or restart at
 * Slash1 with the task cleared. When LoadingEffects.hasInternetCapability returns true, onCreate
 * initializes the Mobile Ads SDK and calls loadNativeAd, which goes through refreshAd to request
 * one native ad. A delivered ad is stored in the nativeAd field, bound to an inflated NativeAdView
 * by populateUnifiedNativeAdView and placed in the fl_adplaceholder frame. The field owns the live
 * ad: a replacement destroys the old one first, and onDestroy destroys whatever is held.
 */
package com.lormetor.heart.effect.video.maker.music.photo.animation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obrelor.video.activity.Slash1;

import app.AppSettings;
import com.video.maker.LoadingEffects;
import app.splash.dialog.EditorExitCallback;

import androidx.appcompat.app.AppCompatActivity;

import rating.dialog.RateDialog;

/**
 * Exit screen with three actions (rate, exit, back to Slash1) and at most one native ad, loaded
 * only when LoadingEffects.hasInternetCapability allows ads.
 */
public class Editor_Exit extends AppCompatActivity {
    public ImageView imgRateMe, backToAppsView, exitAppsView;
    /**
     * The ad currently shown, or null until a load succeeds; it is written only in
     * onNativeAdLoaded and released in onDestroy.
     */
    public NativeAd nativeAd;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.editor_exit);
        imgRateMe = findViewById(R.id.imgRateMe);
        imgRateMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // RateDialog gets a title, message, two button labels, a thank-you text, an
                    // accent color and 5; any exception it throws is swallowed, so a failure
                    // leaves the screen unchanged.
                    RateDialog.show(Editor_Exit.this, "Rate Us", "Tell others what you think about this app", "Continue", "Close", "Thanks for the feedback", Color.parseColor("#f44336"), 5);
                } catch (Exception e) {
                }
            }
        });
        this.exitAppsView = findViewById(R.id.imageViewExitApps);
        this.backToAppsView = findViewById(R.id.imageViewBacktoApps);
        this.exitAppsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes only this activity; nothing else in the task is closed here.
                finish();
            }
        });
        this.backToAppsView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("InlinedApi")
            public void onClick(View view) {
                // setFlags replaces any flags on the intent with CLEAR_TASK, then addFlags ORs in
                // CLEAR_TOP, so both are set when startActivity runs; this screen then finishes
                // itself.
                Intent intent = new Intent(Editor_Exit.this, Slash1.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Editor_Exit.this.startActivity(intent);
                Editor_Exit.this.finish();
            }
        });
        try {
            // Ads are requested only when hasInternetCapability allows. Any exception in setup is
            // swallowed and leaves the placeholder without an ad.
            if (LoadingEffects.hasInternetCapability(this.getApplicationContext())) {

                // The completion listener is empty, so loadNativeAd runs right away without
                // waiting for initialization to complete.
                MobileAds.initialize(Editor_Exit.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                loadNativeAd();
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onDestroy() {
        // The field is null when no ad arrived, for example when hasInternetCapability returned
        // false or the load failed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public final void loadNativeAd() {
        Editor_Exit.this.refreshAd();
    }

    private void refreshAd() {
        // The ad unit id comes from the n_saved_exit string resource; each call builds a fresh
        // loader and so requests a new ad.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.n_saved_exit));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // A load can finish after the user has left; the delivered ad is then destroyed at
                // once instead of stored, since onDestroy may already have run and would never
                // release it.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // The previous ad is destroyed before the field is overwritten, so a replaced ad
                // is never left without being released.
                if (Editor_Exit.this.nativeAd != null) {
                    Editor_Exit.this.nativeAd.destroy();
                }
                Editor_Exit.this.nativeAd = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated without a parent; removeAllViews below clears any earlier ad view, so
                // the frame holds only this one.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                populateUnifiedNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        // Native ad options carrying the video options above
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        // A failed load does nothing, so fl_adplaceholder keeps its earlier content, which is
        // empty on the first load.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

        });

        AdLoader adLoader = builder.build();

        // Default ad request
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Marks the device with this id string as a test device for the request.
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader.loadAd(requestBuilder.build());
    }

    /**
     * Maps each asset view of ad_unified_275 onto the NativeAdView, fills them from nativeAd, and
     * calls setNativeAd last so the SDK sees the finished view. Headline and media are filled
     * without a check; every other asset is hidden when its getter returns null.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setMediaView(mediaView);

        adView.setAdvertiserView((adView.findViewById(R.id.ad_advertiser)));

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Hide the optional assets the ad doesn't provide
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the view's space, so the layout does not shift when the ad has no
            // body.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getIcon() == null) {
            // Only the icon uses GONE, so a missing icon frees its space and neighboring views can
            // move into it.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // For example, an ad with no price leaves the price slot blank but still sized, so the
        // store and stars keep their places.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            adView.getPriceView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            adView.getStoreView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Registering the ad after every asset view is set and filled lets the SDK track
        // impressions and clicks on those views.
        adView.setNativeAd(nativeAd);

        // Read from the same media content that was handed to the MediaView above.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Attach video lifecycle callbacks when the ad has a video
        if (vc.hasVideoContent()) {
            // Video callbacks are attached only when vc.hasVideoContent() reports true.
            vc.setVideoLifecycleCallbacks(new EditorExitCallback(Editor_Exit.this));
        }

    }


}
