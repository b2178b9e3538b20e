// Stand-in for the ad SDK (no ad server here): the ad listener.
package com.facebook.ads;

public interface j {

    /** The ad failed to load. */
    void a(a_2 ad, h error);

    /** The ad loaded. */
    void a(a_2 ad);

    /** The ad was clicked. */
    void c(a_2 ad);

    /** The ad logged an impression. */
    void d(a_2 ad);
}
