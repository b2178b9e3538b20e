/*
 * Robolectric tests drive MainActivity's dictionary fragment from a loaded state: the full word
 * list, search filtering and clearing, tapping a word, web search with its blank-input and
 * no-network toasts, and the flashcard menu dialog. Filtering finishes on later looper turns, so
 * tests poll the adapter count through countIs before reading items. The web search test also
 * opens the resulting BrowserActivity to check the page load, the banner and the home button. The
 * flashcard tests choose between the installed-app path and the store path by which activities are
 * registered with the shadow package manager.
 */
package edu.beltalin.royalshykdic.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import edu.beltalin.royalshykdic.BrowserActivity;
import edu.beltalin.royalshykdic.MainActivity;
import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.TestSupport;
import edu.beltalin.royalshykdic.WordActivity;

@RunWith(RobolectricTestRunner.class)
public class DictionaryFragmentTest {

    /**
     * Builds a condition for TestSupport.idleUntil; it rereads the adapter on each call, so it
     * sees whichever adapter the list holds after filtering.
     */
    private static Callable<Boolean> countIs(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        };
    }

    @Test
    public void listLoadsAllWordsThenFiltersAndClears() throws Exception {
        MainActivity activity = TestSupport.startMainLoaded();
        DictionaryFragment fragment = TestSupport.fragment(activity, DictionaryFragment.class);

        // 25 Korean rows with one word twice, 25 English and 25 Khmer words.
        assertEquals(74, fragment.listView.getAdapter().getCount());
        // Item 0 of the unfiltered list is 물, which fixes the position the other tests rely on.
        assertEquals("물", fragment.listView.getAdapter().getItem(0));
        // After loading, the progress bar is hidden and the list shown.
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());

        // A full-word query narrows the list to one match.
        fragment.searchField.setText("사랑");
        TestSupport.idleUntil(countIs(fragment.listView, 1));
        assertEquals("사랑", fragment.listView.getAdapter().getItem(0));

        // The clear button empties the field, and the list returns to all 74 entries.
        fragment.clearButton.performClick();
        assertEquals("", fragment.searchField.getText().toString());
        TestSupport.idleUntil(countIs(fragment.listView, 74));
        assertEquals(74, fragment.listView.getAdapter().getCount());
    }

    @Test
    public void tappedWordOpensWordActivity() throws Exception {
        MainActivity activity = TestSupport.startMainLoaded();
        ListView list = TestSupport.fragment(activity, DictionaryFragment.class).listView;

        // The row view comes straight from the adapter, so the click does not depend on layout;
        // position 1 is 사랑.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("사랑", started.getStringExtra("KEY"));
    }

    @Test
    public void webSearchOpensBrowserOrToastsForEmptyInputAndNoNetwork() throws Exception {
        MainActivity activity = TestSupport.startMainLoaded();
        DictionaryFragment fragment = TestSupport.fragment(activity, DictionaryFragment.class);

        // Whitespace-only input counts as empty: a toast appears and no page opens.
        fragment.searchField.setText("  ");
        fragment.naverSearchButton.performClick();
        assertEquals(activity.getString(R.string.empty_input), ShadowToast.getTextOfLatestToast());

        fragment.searchField.setText("물");
        fragment.naverSearchButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        // The query is percent-encoded as UTF-8 bytes, so 물 becomes %EB%AC%BC.
        assertEquals("https://endic.naver.com/search.nhn?sLn=en&&query=%EB%AC%BC", started.getDataString());

        // BrowserActivity loads the intent's data URL into its WebView, shows the banner
        // container, and finishes on the home button.
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class, started).setup();
        WebView webView = (WebView) browser.get().findViewById(R.id.webView);
        assertEquals(started.getDataString(), shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.get().findViewById(R.id.banner_container).getVisibility());
        browser.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(true, browser.get().isFinishing());

        // With no active network the search toasts and starts nothing.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
        fragment.naverSearchButton.performClick();
        assertEquals(activity.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Calls the fragment's menu handler for the flashcard item and returns the dialog it shows.
     */
    private static AlertDialog openFlashcardDialog(MainActivity activity) {
        TestSupport.fragment(activity, DictionaryFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_flashcard));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click so the button's work runs before assertions.
     */
    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flashcardDialogOpensTheAppWhenInstalled() throws Exception {
        MainActivity activity = TestSupport.startMainLoaded();
        ComponentName app = new ComponentName("edu.beltalin.flipflashcard", "edu.beltalin.flipflashcard.MainActivity");
        // A registered main activity makes the dialog offer "Open app", and its button launches
        // that component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);

        AlertDialog dialog = openFlashcardDialog(activity);
        assertEquals("Open app", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickPositive(dialog);

        assertEquals(app, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void flashcardDialogOpensStorePageOrToastsWithNoStore() throws Exception {
        MainActivity activity = TestSupport.startMainLoaded();

        // Without the app the dialog offers "Get app"; with no store registered, the click only
        // toasts and starts nothing.
        AlertDialog dialog = openFlashcardDialog(activity);
        assertEquals("Get app", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickPositive(dialog);
        assertEquals("Cannot open required application", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once a store is registered, the same button opens the app's store details page.
        TestSupport.installStore(activity.getPackageManager());
        clickPositive(openFlashcardDialog(activity));
        assertEquals("market://details?id=edu.beltalin.flipflashcard", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
