// Stand-in for the ad SDK (no ad server here): a native ad. A load reports "loaded" at once, with
// empty texts and no call to action.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class H implements a_2 {

    private L listener;

    public H(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void a(L listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a(K.b_2 mediaCache) {
        if (listener != null) {
            listener.a(this);
            listener.b(this);
        }
    }

    /** Unregisters the views of an earlier registration; this stand-in keeps none. */
    public void p() {
    }

    /** Title. */
    public String h() {
        return "";
    }

    /** Body. */
    public String b() {
        return "";
    }

    /** Social context. */
    public String g() {
        return "";
    }

    /** Whether the ad has a call to action. */
    public boolean l() {
        return false;
    }

    /** Call to action. */
    public String c() {
        return "";
    }

    /** Sponsored label. */
    public String i() {
        return "";
    }

    /** Registers the ad's view and its clickable views; this stand-in tracks no clicks. */
    public void a(View view, MediaView media, AdIconView icon, List<View> clickableViews) {
    }
}
