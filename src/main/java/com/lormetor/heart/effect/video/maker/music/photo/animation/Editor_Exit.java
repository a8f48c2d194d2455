package com.lormetor.heart.effect.video.maker.music.photo.animation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obrelor.video.activity.Slash1;

import app.AppSettings;
import com.video.maker.LoadingEffects;
import app.splash.dialog.EditorExitCallback;

import androidx.appcompat.app.AppCompatActivity;

import e.d.b.b.a.c0.b_2;
import e.d.b.b.a.c_2;
import e.d.b.b.a.e_2;
import e.d.b.b.a.m_2;
import e.d.b.b.a.r;
import e.d.b.b.a.s;
import e.d.b.b.e.a.aq;
import e.d.b.b.e.a.ar;
import e.d.b.b.e.a.bq;
import e.d.b.b.e.a.kq;
import e.d.b.b.e.a.wt;
import e.d.b.b.e.a.z40;

import rating.dialog.RateDialog;

/**
 * Exit screen with three actions (rate, exit, back to Slash1) and at most one native ad, loaded
 * only when LoadingEffects.hasInternetCapability allows ads.
 */
public class Editor_Exit extends AppCompatActivity {
    public ImageView imgRateMe, backToAppsView, exitAppsView;
    public b_2 nativeAd;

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
                    // Any exception from the rating prompt is swallowed, so a tap on the rate
                    // button can never crash the exit screen.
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
                finish();
            }
        });
        this.backToAppsView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("InlinedApi")
            public void onClick(View view) {
                // Going back opens Slash1 and then finishes this screen, so the exit screen is not
                // left behind it.
                Intent intent = new Intent(Editor_Exit.this, Slash1.class);
                intent.setFlags(32768);
                intent.addFlags(67108864);
                Editor_Exit.this.startActivity(intent);
                Editor_Exit.this.finish();
            }
        });
        try {
            // Ads are requested only when hasInternetCapability allows. Any exception in setup is
            // swallowed and leaves the placeholder without an ad.
            if (LoadingEffects.hasInternetCapability(this.getApplicationContext())) {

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
        // Releases the ad still held when the activity ends. The field is null when no ad ever
        // arrived.
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    public final void loadNativeAd() {
        Editor_Exit.this.refreshAd_2();
    }

    private void refreshAd_2() {
        e_2.a_2 builder = new e_2.a_2(this, getResources().getString(R.string.n_saved_exit));
        builder.b(new b_2.c_2() {
            @Override
            public void a(b_2 nativeAd) {
                // An ad that arrives after the screen is finishing, destroyed or being recreated
                // is released at once and never shown.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.a();
                    return;
                }
                // Only one ad is held at a time. The previous one is released before the new one
                // takes its place.
                if (Editor_Exit.this.nativeAd != null) {
                    Editor_Exit.this.nativeAd.a();
                }
                Editor_Exit.this.nativeAd = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                populate_2UnifiedNativeAdView(nativeAd, adView);
                // Clearing the placeholder first keeps a later load from stacking a second ad view
                // on top of the first.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        s.a_2 uBuilder = new s.a_2();
        uBuilder.a = true;
        s videoOptions = new s(uBuilder);

        // Native ad options carrying the video options above
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // If setting the options fails, the failure is only logged and the loader is still
            // built and used.
            builder.b.i3(new wt(4, false, -1, false, 1, new ar(videoOptions), false, 0));
        } catch (RemoteException ex) {
            e.d.b.b.a.x.a_2.E3("Failed to specify native ad options", ex);
        }

        // Load errors are ignored, so the placeholder simply stays empty.
        builder.c(new c_2() {
            @Override
            public void c(m_2 adError) {
            }

        });

        e_2 adLoader = builder.a();

        // Default ad request
        aq requestBuilder = new aq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader.a(new bq(requestBuilder));
    }

    /**
     * Every asset view is registered on adView and filled before setNativeAd is called at the end.
     */
    private void populate_2UnifiedNativeAdView(b_2 nativeAd, NativeAdView adView) {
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        adView.getMediaView().setMediaContent(nativeAd.f());

        // Hide the optional assets the ad doesn't provide
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        // The ad must be a z40 for this cast and the one below; any other type throws
        // ClassCastException.
        if (((z40) nativeAd).c == null) {
            // A missing icon uses GONE, so it takes no space. The other missing assets use
            // INVISIBLE and keep their space in the layout.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((z40) nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
            adView.getPriceView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
            adView.getStoreView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Called only after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);

        // The media content must be a kq for this cast to succeed.
        r vc = ((kq) nativeAd.f()).a();

        // Attach video lifecycle callbacks when the ad has a video
        if (vc.a()) {
            // Video callbacks are attached only when vc.a() reports true.
            vc.b(new EditorExitCallback(Editor_Exit.this));
        }

    }


}
