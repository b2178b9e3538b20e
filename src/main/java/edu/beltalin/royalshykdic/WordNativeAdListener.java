/*
 * Receives native ad events for WordActivity: a load that matches the activity's current nativeAd
 * is passed to populateNativeAd, and every other event is only logged under the tag
 * "WordActivity".
 */
package edu.beltalin.royalshykdic;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class WordNativeAdListener implements NativeAdListener {

    final WordActivity wordActivity;

    WordNativeAdListener(WordActivity activity) {
        this.wordActivity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A callback for any ad other than the one WordActivity currently holds is ignored, so
        // only that ad is ever rendered.
        if (wordActivity.nativeAd == null || wordActivity.nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        wordActivity.populateNativeAd(wordActivity.nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failure is only logged; the native ad container is left as it is.
        Log.e("WordActivity", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("WordActivity", "Native ad finished downloading all assets.");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("WordActivity", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("WordActivity", "Native ad impression logged!");
    }
}
