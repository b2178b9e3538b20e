/*
 * Tests AboutFragment on tab 5. Its three app images open store pages through
 * StorePageClickListener, and show a toast instead while no store app is installed. Its menu
 * shares the app link, opens a publisher search and opens the rating page. Each test starts
 * MainActivity and selects the About tab first.
 */
package edu.beltalin.royalshykdic.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import edu.beltalin.royalshykdic.MainActivity;
import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    private static final int[] IMAGES = {R.id.imgViewFlipFlashCard, R.id.imgViewKoreanGrammar, R.id.imgViewKhmerCard};
    /**
     * Paired by index with IMAGES, so each image's market URI ends with "edu.beltalin." plus the
     * matching name.
     */
    private static final String[] APPS = {"flipflashcard", "koreangrammar", "khmercard"};

    private MainActivity main;
    private AboutFragment about;

    @Before
    public void openAboutTab() {
        main = TestSupport.startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(5);
        // Idling lets the pager attach the About fragment before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        about = TestSupport.fragment(main, AboutFragment.class);
    }

    @Test
    public void imagesOpenStorePagesOrToast() throws Exception {
        for (int image : IMAGES) {
            about.getView().findViewById(image).performClick();
        }
        // With nothing able to open market: links, no click starts an activity and each click
        // shows one toast, three in all.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(IMAGES.length, ShadowToast.shownToastCount());
        assertEquals("Cannot open Google Play Store", ShadowToast.getTextOfLatestToast());

        // Once a store activity with a market: filter is registered, resolveActivity finds it and
        // each click starts a view intent.
        TestSupport.installStore(main.getPackageManager());
        for (int i = 0; i < IMAGES.length; i++) {
            about.getView().findViewById(IMAGES[i]).performClick();
            assertView("market://details?id=edu.beltalin." + APPS[i]);
        }
    }

    @Test
    public void menuSharesLinkOpensMoreAppsAndRates() {
        // Share sends the Play Store https link as plain text, while the more and rate items use
        // market: URIs.
        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=edu.beltalin.royalshykdic",
                share.getStringExtra(Intent.EXTRA_TEXT));
        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_more));
        assertView("market://search?q=pub:ExampleDev");
        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertView("market://details?id=edu.beltalin.royalshykdic");
    }

    private void assertView(String uri) {
        // getNextStartedActivity consumes the recorded intent, so each call checks the next
        // started activity in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
