package edu.beltalin.royalshykdic;

import android.view.View;
import android.widget.LinearLayout;

// ProverbBannerListener mostly just satisfies the interface,
// but it does need to set the ad container visible when the ad is loaded
class ProverbBannerListener implements com.facebook.ads.j {

    final ProverbActivity proverbActivity;
    final LinearLayout bannerContainer;

    ProverbBannerListener(ProverbActivity proverbActivity, LinearLayout adContainer) {
        this.proverbActivity = proverbActivity;
        bannerContainer = adContainer;
    }

    /**
     * A failed load leaves the container's visibility unchanged.
     */
    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h adError) {
    }

    // show proverb banner ad
    @Override
    public void a(com.facebook.ads.a_2 ad) {
        bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The click and impression callbacks need no action here.
     */
    @Override
    public void c(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {

    }

}
