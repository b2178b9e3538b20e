// Stand-in for the ad SDK (no ad server here): what a native ad load fetches.
package com.facebook.ads;

public class K {

    public enum b_2 {
        ALL
    }
}
