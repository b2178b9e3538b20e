package edu.beltalin.royalshykdic.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    /**
     * Applies the Hanuman font from the assets to a given text view
     *
     * @param textView TextView object on which we want to apply the font
     */
    public static void applyFont(TextView textView, AssetManager assetManager) {
        // Builds a new Typeface on every call. If the asset file is missing, createFromAsset
        // throws.
        Typeface face = Typeface.createFromAsset(assetManager, "Hanuman-Regular.ttf");
        textView.setTypeface(face);
    }
}
