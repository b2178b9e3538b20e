// Stand-in for the ad SDK (no ad server here): an ad load error.
package com.facebook.ads;

public class h {

    private final String message;

    public h(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String b() {
        return message;
    }
}
