// Stand-in for the ad SDK (no ad server here): what a native ad load fetches.
package com.facebook.ads;

public class NativeAdBase {

    public enum MediaCacheFlag {
        ALL
    }
}
