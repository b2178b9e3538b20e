package edu.beltalin.royalshykdic;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

// MainBannerListener mostly just satisfies the interface,
// but it does need to set the ad container visible when the ad is loaded
class MainBannerListener implements AdListener {

    final MainActivity mainActivity;
    final LinearLayout bannerContainer;

    MainBannerListener(MainActivity mainActivity, LinearLayout adContainer) {
        this.mainActivity = mainActivity;
        this.bannerContainer = adContainer;
    }

    /**
     * A failed load leaves the container's visibility unchanged.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    // show banner ad when it is loaded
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
