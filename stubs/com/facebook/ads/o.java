// Stand-in for the ad SDK (no ad server here): a banner View. A load reports "loaded" at once.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class o extends View implements a_2 {

    private j listener;

    public o(Context context, String placementId, l size) {
        super(context);
        setMinimumHeight((int) (size.heightDp * context.getResources().getDisplayMetrics().density));
    }

    /** As high as the banner size, not as high as the space left. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setAdListener(j listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Destroys the ad. */
    public void a() {
        listener = null;
    }
}
