package edu.beltalin.royalshykdic;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

// BannerAdListener mostly just satisfies the interface,
// but it does need to set the ad container visible when the ad is loaded
class BannerAdListener implements AdListener {

    final BrowserActivity browserActivity;
    final LinearLayout bannerContainer;

    BannerAdListener(BrowserActivity browserActivity, LinearLayout adContainer) {
        this.browserActivity = browserActivity;
        bannerContainer = adContainer;
    }

    /**
     * A failed load leaves the container's visibility unchanged.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    // show banner ad
    @Override
    public void onAdLoaded(Ad ad) {
        bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The click and impression callbacks need no action here.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
