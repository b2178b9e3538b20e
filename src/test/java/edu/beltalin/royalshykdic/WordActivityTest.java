/*
 * Robolectric tests of WordActivity, each opened after a MainActivity start so that the dictionary
 * database exists. They cover summary and per-entry display of matching rows and which language
 * leads an entry. They also cover the bounded text zoom and its persistence, bookmarking through
 * the star checkbox and the SearchHistoryData.txt file, and the two ad containers.
 */
package edu.beltalin.royalshykdic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {

    /**
     * The searched word goes in the KEY extra, and setup drives the activity from create through
     * resume, so the layout is filled.
     */
    private static ActivityController<WordActivity> open(String word) {
        // The dictionary is installed by the app's start.
        TestSupport.startMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class).putExtra("KEY", word);
        return Robolectric.buildActivity(WordActivity.class, intent).setup();
    }

    private static String display(WordActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView_display)).getText().toString();
    }

    /**
     * Divides the pixel size by the pixels in 1 sp to get the size in sp. For example, 28 px at 2
     * px per sp reads as 14.
     */
    private static float sizeSp(WordActivity activity) {
        TextView view = (TextView) activity.findViewById(R.id.textView_display);
        return view.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Reads SearchHistoryData.txt as UTF-8 and ends every line with a newline, so two saved words
     * come back as two newline-terminated lines.
     */
    private static String history() throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().openFileInput("SearchHistoryData.txt"), "UTF-8"));
        StringBuilder text = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            text.append(line).append('\n');
        }
        reader.close();
        return text.toString();
    }

    @Test
    public void summaryMergesEntriesAndToggleShowsEachEntry() {
        WordActivity activity = open("눈").get();
        // Summary mode shows the word once after a bullet. The next line holds every translation
        // joined by "; ", and the last line holds each reading with its English word, also joined
        // by "; ".
        assertEquals("\u2022 눈\n    ភ្នែក; ព្រិល\n    프넥 eye; 쁘릴 snow", display(activity));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_toogle_display));
        // The per-entry form repeats the bullet block for each matching row, and every block ends
        // in a blank line.
        assertEquals("\u2022 눈\n    ភ្នែក\n    프넥 eye\n\n\u2022 눈\n    ព្រិល\n    쁘릴 snow\n\n", display(activity));
        assertEquals(activity.getString(R.string.toast_display_mode_loop), ShadowToast.getTextOfLatestToast());

        // A second toggle returns to summary mode, and each switch shows a toast that names the
        // mode now in use.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_toogle_display));
        assertEquals(activity.getString(R.string.toast_display_mode_summary), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void khmerAndEnglishWordsLeadTheirEntries() {
        // A Khmer search puts the Khmer word first, then the Korean word, then the reading with
        // the English word. An English search leads with the reading and English word, then gives
        // the Korean, then the Khmer.
        assertEquals("\u2022 ទឹក\n    물\n    뜩 water", display(open("ទឹក").get()));
        assertEquals("\u2022 뜩 water\n    물\n    ទឹក", display(open("water").get()));
    }

    @Test
    public void zoomStaysWithinBoundsAndIsKeptInPreferences() {
        ActivityController<WordActivity> controller = open("물");
        WordActivity activity = controller.get();
        // Text starts at 14 sp. Twelve zoom-ins end at 24 sp, so repeated steps stop at that
        // maximum instead of passing it.
        assertEquals(14f, sizeSp(activity), 0.01f);
        for (int i = 0; i < 12; i++) {
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_zoom_in));
        }
        assertEquals(24f, sizeSp(activity), 0.01f);
        // Tearing down and rebuilding with the same intent checks that the 24 sp size was saved in
        // preferences and read back.
        controller.pause().stop().destroy();

        activity = Robolectric.buildActivity(WordActivity.class, activity.getIntent()).setup().get();
        assertEquals(24f, sizeSp(activity), 0.01f);
        for (int i = 0; i < 20; i++) {
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_zoom_out));
        }
        // Twenty zoom-outs from 24 sp stop at the 8 sp minimum.
        assertEquals(8f, sizeSp(activity), 0.01f);
    }

    @Test
    public void starAddsTheWordToHistoryAndUnstarRemovesIt() throws Exception {
        // Seeds the file with two other words. This shows the starred word being appended after
        // them and later removed without touching them.
        TestSupport.writeBookmarks("사랑", "생물");
        ActivityController<WordActivity> controller = open("물");
        CheckBox star = (CheckBox) controller.get().findViewById(R.id.checkboxStar);
        assertFalse(star.isChecked());
        star.performClick();
        assertEquals("물 is added to bookmarks", TestSupport.snackbarText(controller.get()));
        // The file is read only after pause, the point by which the test expects the bookmark list
        // to be saved.
        controller.pause();
        assertEquals("사랑\n생물\n물\n", history());

        // A fresh activity for the same word reads the file back, so its star starts checked.
        controller = Robolectric.buildActivity(WordActivity.class, controller.get().getIntent()).setup();
        star = (CheckBox) controller.get().findViewById(R.id.checkboxStar);
        assertTrue(star.isChecked());
        star.performClick();
        assertEquals("물 is removed from bookmarks", TestSupport.snackbarText(controller.get()));
        controller.pause();
        assertEquals("사랑\n생물\n", history());
    }

    @Test
    public void bannerAndNativeAdShowThroughTheStandIn() {
        WordActivity activity = open("물").get();

        // Expects the banner container to stay visible, and one view each in the native ad and
        // ad-choices containers.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_container).getVisibility());
        LinearLayout nativeAd = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        assertEquals(1, nativeAd.getChildCount());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ad_choices_container)).getChildCount());
    }
}
