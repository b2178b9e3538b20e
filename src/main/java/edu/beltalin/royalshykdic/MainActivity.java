package edu.beltalin.royalshykdic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import edu.beltalin.royalshykdic.database.DatabaseHelper;

/**
 * Installs the bundled dictionary and shows the six screens as tabs. A push message's extras open
 * a dialog; back must be pressed twice to leave.
 */
public class MainActivity extends AppCompatActivity {

    boolean backPressedOnce = false;
    ViewPager viewPager;
    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens read words, so the database is in place before they are made.
        new DatabaseHelper(this).ensureDatabase();
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // setup banner ad
        bannerAd = new AdView(this, getString(R.string.banner_main_activity_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new MainBannerListener(this, adContainer));
        bannerAd.loadAd();

        showMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showMessage(intent);
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Snackbar.make(viewPager, R.string.press_back_again_to_exit, Snackbar.LENGTH_SHORT)
                .setAction(R.string.action_exit, new ExitActionListener(this))
                .show();
        new Handler().postDelayed(new ResetBackPressRunnable(this), 2000);
    }

    /**
     * Shows the title and body that MyFirebaseMessagingService put in the intent, with a button
     * that opens its link when it has one.
     */
    private void showMessage(Intent intent) {
        String title = intent.getStringExtra("data_title");
        String body = intent.getStringExtra("data_body");
        if (title == null && body == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(body);
        String uri = intent.getStringExtra("action_view_uri");
        if (uri != null) {
            builder.setPositiveButton(R.string.action_open_link, new UriOpenListener(this, uri));
        }
        builder.setNegativeButton(R.string.ok, null);
        builder.create().show();
    }

    void openUri(String uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
