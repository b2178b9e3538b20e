// Stand-in for the ad SDK (no ad server here): banner sizes.
package com.facebook.ads;

public final class AdSize {

    /** The 50dp high banner. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
