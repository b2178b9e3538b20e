// Stand-in for the ad SDK (no ad server here): banner sizes.
package com.facebook.ads;

public final class l {

    /** The 50dp high banner. */
    public static final l c = new l(50);

    final int heightDp;

    private l(int heightDp) {
        this.heightDp = heightDp;
    }
}
