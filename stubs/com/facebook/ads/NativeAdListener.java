// Stand-in for the ad SDK (no ad server here): the native ad listener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    /** The ad's media finished downloading. */
    void onMediaDownloaded(Ad ad);
}
