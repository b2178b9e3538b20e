package edu.beltalin.royalshykdic;

import android.util.Log;

/**
 * Receives native ad events for WordActivity. It fills the layout on load and only logs the other
 * events.
 */
class WordNativeAdListener implements com.facebook.ads.L {

    final WordActivity wordActivity;

    WordNativeAdListener(WordActivity activity) {
        this.wordActivity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // Skips callbacks for any ad other than the activity's current one, so only the current ad
        // fills the layout.
        if (wordActivity.nativeAd == null || wordActivity.nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        wordActivity.populateNativeAd(wordActivity.nativeAd);
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h h) {
        // A failure is only logged, and no other request is made after it.
        Log.e("WordActivity", "Native ad failed to load: " + h.b());
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
        Log.e("WordActivity", "Native ad finished downloading all assets.");
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
        Log.d("WordActivity", "Native ad clicked!");
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
        Log.d("WordActivity", "Native ad impression logged!");
    }
}
