/*
 * Fills a Google Mobile Ads native ad view as a chain of small steps. bindAdViews and bindAdAssets
 * register the child views by id, and every later helper reads back a view registered there, so
 * those two must run first. Several helpers hand back the next thing the caller needs: headline
 * view, then media view, then body text. That fixes the order findAdvertiserView, bindAdvertiser,
 * validateAdvertiser. The visibility helpers only show or hide a registered view, with the caller
 * passing View.VISIBLE, GONE or INVISIBLE and writing the text itself.
 */
package app.ads.view.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Steps of filling a native ad view (Preview, VideoScreenShowDwn), the same steps Slash1 and
 * Editor_Exit write inline. The int arguments are view ids or a visibility.
 */
public class StringUtil {

    /**
     * The media view is passed in ready-made rather than looked up by id, unlike the other three
     * children.
     */
    public static void bindAdViews(NativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
        adView.setMediaView(mediaView);
    }

    /**
     * Each id must exist in adView's layout, because a missing one registers null, and the
     * matching visibility helper below calls a method on that registered view.
     */
    public static void bindAdAssets(NativeAdView adView, int iconId, int priceId, int starsId, int storeId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStarRatingView(adView.findViewById(starsId));
        adView.setStoreView(adView.findViewById(storeId));
    }

    /**
     * Registers the advertiser view and returns the headline view, which the callers fill next.
     */
    public static View findAdvertiserView(NativeAdView adView, int advertiserId) {
        adView.setAdvertiserView(adView.findViewById(advertiserId));
        return adView.getHeadlineView();
    }

    /**
     * Writes the headline and returns the media view for validateAdvertiser.
     */
    public static MediaView bindAdvertiser(NativeAd ad, TextView headlineView, NativeAdView adView) {
        headlineView.setText(ad.getHeadline());
        return adView.getMediaView();
    }

    /**
     * Gives the media view its content and returns the body text, null when the ad has none.
     */
    public static CharSequence validateAdvertiser(NativeAd ad, MediaView mediaView) {
        mediaView.setMediaContent(ad.getMediaContent());
        return ad.getBody();
    }

    /**
     * Sets the visibility and returns the same body view, so the caller can write the body text
     * into it next.
     */
    public static View findBodyView(NativeAdView adView, int visibility) {
        adView.getBodyView().setVisibility(visibility);
        return adView.getBodyView();
    }

    public static View findButton(NativeAdView adView, int visibility) {
        adView.getCallToActionView().setVisibility(visibility);
        return adView.getCallToActionView();
    }

    /**
     * iconView gets the drawable directly while visibility goes through the registered icon view,
     * so callers pass the same view for both.
     */
    public static void loadIcon(ImageView iconView, Drawable icon, NativeAdView adView, int visibility) {
        iconView.setImageDrawable(icon);
        adView.getIconView().setVisibility(visibility);
    }

    public static View findPriceView(NativeAdView adView, int visibility) {
        adView.getPriceView().setVisibility(visibility);
        return adView.getPriceView();
    }

    public static View findStoreView(NativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
        return adView.getStoreView();
    }

    /**
     * The ad must carry a star rating here, since its value is unboxed with floatValue before the
     * rating bar is set.
     */
    public static void bindStarRating(NativeAd ad, RatingBar ratingBar, NativeAdView adView, int visibility) {
        ratingBar.setRating(ad.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

    public static void bindAdvertiserName(NativeAd ad, TextView advertiserView, NativeAdView adView, int visibility) {
        advertiserView.setText(ad.getAdvertiser());
        adView.getAdvertiserView().setVisibility(visibility);
    }
}
