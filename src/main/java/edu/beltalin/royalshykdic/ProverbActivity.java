/*
 * Shows one entry of the korean_proverb string array, picked by the SELECTED_POSITION intent
 * extra, with a banner ad below it. onCreate fills the text and loads the ad, the up button
 * finishes the activity, and onDestroy releases the ad.
 */
package edu.beltalin.royalshykdic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Shows the proverb at the SELECTED_POSITION extra of korean_proverb.
 */
public class ProverbActivity extends AppCompatActivity {

    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proverb);

        // enable up button on toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra falls back to 0, the first proverb. ProverbTest passes 2 and expects the
        // third entry of the array.
        int position = getIntent().getIntExtra("SELECTED_POSITION", 0);
        TextView proverbView = findViewById(R.id.textView_proverb);
        // The index counts from 0 in the array's own resource order.
        proverbView.setText(getResources().getStringArray(R.array.korean_proverb)[position]);

        // setup banner ad
        bannerAd = new AdView(this, getString(R.string.banner_proverb_activity_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new ProverbBannerListener(this, adContainer));
        bannerAd.loadAd();
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            // Releases the ad set up in onCreate together with the activity.
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes this screen. Returning true tells the framework that the
        // item was handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
