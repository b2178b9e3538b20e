/*
 * Loads the intent's data URI into a WebView and places a banner ad under it in the layout's
 * banner container. onCreate builds both views, the up button leaves through finish, and onDestroy
 * frees the ad before the activity goes.
 */
package edu.beltalin.royalshykdic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Shows the web page of the intent's URL inside the app.
 */
public class BrowserActivity extends AppCompatActivity {

    /**
     * Kept as a field so that onDestroy can release the same ad that onCreate loaded.
     */
    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        // enable up button on toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.webView);
        // Links followed on the page stay in this view.
        webView.setWebViewClient(new WebViewClient());
        // getDataString gives the whole data URI that the starting intent carried.
        webView.loadUrl(getIntent().getDataString());

        // setup banner ad
        bannerAd = new AdView(this, getString(R.string.banner_browser_activity_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new BannerAdListener(this, adContainer));
        bannerAd.loadAd();
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            // The ad is destroyed before super.onDestroy, while the activity that owns it still
            // exists.
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button. Finishing returns to the screen below, and
        // returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
