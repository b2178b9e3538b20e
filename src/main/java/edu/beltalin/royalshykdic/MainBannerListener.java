package edu.beltalin.royalshykdic;

import android.view.View;
import android.widget.LinearLayout;

// MainBannerListener mostly just satisfies the interface,
// but it does need to set the ad container visible when the ad is loaded
class MainBannerListener implements com.facebook.ads.j {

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
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h adError) {
    }

    // show banner ad when it is loaded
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
