// Stand-in for the ad SDK (no ad server here): a native ad. A load reports "loaded" at once, with
// empty texts and no call to action.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void loadAd(NativeAdBase.MediaCacheFlag mediaCache) {
        if (listener != null) {
            listener.onAdLoaded(this);
            listener.onMediaDownloaded(this);
        }
    }

    /** Unregisters the views of an earlier registration; this stand-in keeps none. */
    public void unregisterView() {
    }

    /** Title. */
    public String getAdvertiserName() {
        return "";
    }

    /** Body. */
    public String getAdBodyText() {
        return "";
    }

    /** Social context. */
    public String getAdSocialContext() {
        return "";
    }

    /** Whether the ad has a call to action. */
    public boolean hasCallToAction() {
        return false;
    }

    /** Call to action. */
    public String getAdCallToAction() {
        return "";
    }

    /** Sponsored label. */
    public String getSponsoredTranslation() {
        return "";
    }

    /** Registers the ad's view and its clickable views; this stand-in tracks no clicks. */
    public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickableViews) {
    }
}
