package edu.beltalin.royalshykdic;

import android.view.View;
import android.widget.LinearLayout;

// WordBannerAdListener mostly just satisfies the interface,
// but it does need to set the ad container visible when the ad is loaded
class WordBannerAdListener implements com.facebook.ads.j {

    final WordActivity wordActivity;
    final LinearLayout bannerContainer;

    WordBannerAdListener(WordActivity activity, LinearLayout container) {
        this.wordActivity = activity;
        bannerContainer = container;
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
