// Stand-in for the ad SDK (no ad server here): the native ad listener.
package com.facebook.ads;

public interface L extends j {

    /** The ad's media finished downloading. */
    void b(a_2 ad);
}
