package edu.beltalin.royalshykdic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import edu.beltalin.royalshykdic.fragments.ProverbListFragment;

/**
 * Follows a proverb from the Proverbs tab into ProverbActivity, then back out through the up
 * button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProverbTest {

    @Test
    public void tappedProverbOpensAndUpFinishes() {
        MainActivity main = TestSupport.startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
        // Idling the main looper lets the pager create and attach the fragment for tab 4 before
        // the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = TestSupport.fragment(main, ProverbListFragment.class).getListView();
        String[] proverbs = main.getResources().getStringArray(R.array.korean_proverb);
        assertEquals(proverbs.length, list.getAdapter().getCount());
        for (int i = 0; i < proverbs.length; i++) {
            // Each row is the 1-based number, a period and a space, followed by the proverb. For
            // example, index 0 shows "1. " plus the first entry.
            assertEquals((i + 1) + ". " + proverbs[i], list.getAdapter().getItem(i));
        }

        // Clicking position 2 is expected to start ProverbActivity with SELECTED_POSITION set to
        // 2, which is the third proverb. The view argument is null.
        list.performItemClick(null, 2, 2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ProverbActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("SELECTED_POSITION", -1));

        // Robolectric only records the started intent, so the test builds ProverbActivity from
        // that intent by hand.
        ProverbActivity proverb = Robolectric.buildActivity(ProverbActivity.class, started).setup().get();
        assertEquals(proverbs[2], ((TextView) proverb.findViewById(R.id.textView_proverb)).getText().toString());
        assertTrue(proverb.findViewById(R.id.banner_container).isShown());
        // A RoboMenuItem with android.R.id.home acts as the toolbar's up button, and true means
        // the activity handled it.
        assertTrue(proverb.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(proverb.isFinishing());
    }
}
