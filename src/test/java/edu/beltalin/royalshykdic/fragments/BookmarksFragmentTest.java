/*
 * Robolectric tests drive the bookmarks screen of MainActivity through its list rows, remove
 * buttons, options menu, dialogs, snackbars and storage-permission callbacks. Each test calls
 * start first, because start seeds the bookmark file, launches the activity and fills the activity
 * and fragment fields that every other helper reads. Helpers that click advance the main looper
 * afterwards, so posted list, dialog and snackbar updates land before the assertions run. Together
 * the tests cover opening a word, undoable removal saved on pause, confirmed clear-all, the shared
 * text, export and flashcard files, the permission path, and the notice shown when nothing is
 * bookmarked.
 */
package edu.beltalin.royalshykdic.fragments;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Environment.MEDIA_MOUNTED;
import static android.os.Environment.MEDIA_UNMOUNTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

import edu.beltalin.royalshykdic.MainActivity;
import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.TestSupport;
import edu.beltalin.royalshykdic.WordActivity;

@RunWith(RobolectricTestRunner.class)
public class BookmarksFragmentTest {

    /**
     * Package name of the external flashcard app; its PreviewActivity and MainActivity component
     * names are built by appending to it.
     */
    private static final String FFC = "edu.beltalin.flipflashcard";
    /**
     * Expected dictionary block for 물: a headword line, then indented translation lines. Share and
     * export both render it this way, and share entry 3 shows the same three lines starting from
     * the English one.
     */
    private static final String WATER = "물\n    ទឹក\n    뜩 water";
    /**
     * Set by start and read by every helper, so start must run before any of them.
     */
    private MainActivity activity;
    private BookmarksFragment fragment;

    /**
     * Writes the bookmark file only when words are given, then launches MainActivity and finds its
     * bookmarks fragment.
     */
    private void start(String... words) throws Exception {
        // With no words the file is left as it stands, which lets
        // wordStarredInWordActivityShowsInBookmarks read back what the word screen saved.
        if (words.length > 0) {
            TestSupport.writeBookmarks(words);
        }
        activity = TestSupport.startMain();
        fragment = TestSupport.fragment(activity, BookmarksFragment.class);
    }

    /**
     * Calls the fragment's menu handler directly with a fake item; the return value tells whether
     * the fragment handled the id.
     */
    private boolean menu(int id) {
        return fragment.onOptionsItemSelected(new RoboMenuItem(id));
    }

    /**
     * Advances the paused main looper's clock by 600 ms, running every task scheduled up to then,
     * not only tasks due now.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A row as the ListView shows it. */
    private View row(int position) {
        // Idles first so the ListView has laid out rows for the current adapter contents;
        // getChildAt counts visible children, which match adapter positions only while the list is
        // scrolled to the top.
        idle();
        return fragment.bookmarkList.getChildAt(position);
    }

    /**
     * Joins adapter items with a comma after each, so ["물", "사랑"] gives "물,사랑," and an empty
     * adapter gives "".
     */
    private String items() {
        String s = "";
        for (int i = 0; i < fragment.bookmarkAdapter.getCount(); i++) {
            s += fragment.bookmarkAdapter.getItem(i) + ",";
        }
        return s;
    }

    /**
     * Returns the shown snackbar's text; tests treat null as no snackbar shown.
     */
    private String snack() {
        return TestSupport.snackbarText(activity);
    }

    private void snackAction() {
        // Presses the action button of the current snackbar, which is undo after a removal and
        // open-app after a flashcard send, then lets its work run.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
    }

    /**
     * Presses a button of the most recent dialog, so the dialog under test must be the last one
     * shown.
     */
    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * The \A delimiter makes the whole stream a single token; an empty stream makes next() throw
     * NoSuchElementException.
     */
    private static String read(InputStream in) {
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Grants the write permission and mounts storage, the two conditions the export and flashcard
     * paths check before writing.
     */
    private void grantAndMount() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(MEDIA_MOUNTED);
    }

    @Test
    public void listLoadsFromFileAndTapOpensWord() throws Exception {
        start("물", "사랑");
        assertEquals("물,사랑,", items());
        // Row 1 is 사랑, so the started WordActivity must carry it under the KEY extra.
        fragment.bookmarkList.performItemClick(row(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("사랑", started.getStringExtra("KEY"));
    }

    @Test
    public void wordStarredInWordActivityShowsInBookmarks() throws Exception {
        // The file already holds 물, so a starred word must be appended after it rather than
        // replace it.
        TestSupport.writeBookmarks("물");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class).putExtra("KEY", "눈");
        ActivityController<WordActivity> word = Robolectric.buildActivity(WordActivity.class, intent).setup();
        word.get().findViewById(R.id.checkboxStar).performClick();
        // Pausing and stopping the word screen persists the star; start() with no words then
        // reloads the file unchanged.
        word.pause().stop();
        start();
        assertEquals("물,눈,", items());
    }

    @Test
    public void removeUndoAndPauseSavesList() throws Exception {
        start("물", "사랑", "눈");
        // Removes 사랑 from the middle; undo must put it back at its old index, giving 물,사랑,눈.
        row(1).findViewById(R.id.action_remove).performClick();
        assertEquals("물,눈,", items());
        assertEquals("사랑 is removed from bookmarks", snack());
        snackAction();
        assertEquals("물,사랑,눈,", items());
        row(0).findViewById(R.id.action_remove).performClick();
        // Pausing the activity writes the remaining list to the file, one word per line, each line
        // ending in a newline.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertEquals("사랑\n눈\n", read(activity.openFileInput("SearchHistoryData.txt")));
    }

    @Test
    public void removeAllClearsOnlyOnConfirm() throws Exception {
        start("물", "사랑");
        // The negative button leaves the list intact; only the positive button clears it.
        assertTrue(menu(R.id.action_remove_all));
        click(BUTTON_NEGATIVE);
        assertEquals("물,사랑,", items());
        menu(R.id.action_remove_all);
        click(BUTTON_POSITIVE);
        assertEquals("", items());
    }

    @Test
    public void shareSendsEntriesComposedFromDictionary() throws Exception {
        // 없음 has no dictionary entry, so entry 5 has an empty block: "5::" followed by blank
        // lines.
        start("물", "눈", "water", "ស្នេហា", "없음");
        menu(R.id.action_upload);
        // The menu starts a chooser that wraps a text/plain ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Layout: "Bookmarks" plus 14 digits as title, a "----" line, a blank line, then for each
        // word "n::", its block and a blank line.
        assertTrue(text, text.matches("Bookmarks\\d{14}\n----\n\n1::\n" + WATER + "\n\n"
                + "2::\n눈\n    ភ្នែក; ព្រិល\n    프넥 eye; 쁘릴 snow\n\n"
                + "3::\n뜩 water\n    물\n    ទឹក\n\n"
                + "4::\nស្នេហា\n    사랑\n    스네하 love\n\n5::\n\n\n"));
    }

    @Test
    public void exportWritesTextFileOrReportsError() throws Exception {
        start("물");
        grantAndMount();
        menu(R.id.action_export);
        // The file path is read from the snackbar text after its "Exported to " prefix.
        File file = new File(snack().substring("Exported to ".length()));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(new File(downloads, "FlipFlashcard"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("Bookmarks\\d{14}\\.txt"));
        String title = file.getName().replace(".txt", "");
        // The title line is the file name without .txt, followed by the same layout the share text
        // uses.
        assertEquals(title + "\n----\n\n1::\n" + WATER + "\n\n\n", read(new FileInputStream(file)));

        // With storage unmounted the second export writes nothing and reports failure in a
        // snackbar.
        ShadowEnvironment.setExternalStorageState(MEDIA_UNMOUNTED);
        menu(R.id.action_export);
        assertEquals("Cannot export the bookmarks", snack());
    }

    /**
     * Checks that the last request asked only for the write permission, then returns the given
     * result through the activity with that request's code.
     */
    private void permissionResult(int result) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
    }

    @Test
    public void exportWithoutPermissionRequestsItAndReportsDenial() throws Exception {
        start("물");
        ShadowEnvironment.setExternalStorageState(MEDIA_MOUNTED);
        menu(R.id.action_export);
        // Storage is mounted but the permission is not granted, so the menu only requests it and
        // shows no snackbar yet.
        assertNull(snack());
        permissionResult(PERMISSION_DENIED);
        assertEquals("Storage permission not granted", snack());
    }

    @Test
    public void rationaleAfterDenialAsksAgainFromItsButton() throws Exception {
        start("물");
        // With the rationale flag set, the flashcard menu shows an explanation dialog and defers
        // the request to that dialog's positive button.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        menu(R.id.action_flashcard);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        TextView rationale = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Storage permission is needed to save your bookmarks to Downloads.", rationale.getText().toString());
        click(BUTTON_POSITIVE);
        permissionResult(PERMISSION_GRANTED);
        assertEquals("Storage permission granted", snack());
    }

    @Test
    public void flashcardWritesFileStartsPreviewAndShowsResult() throws Exception {
        start("물");
        grantAndMount();
        menu(R.id.action_flashcard);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // The preview activity of the external app receives the written file as a file: URI string
        // in FILE_URI_EXTRA.
        assertEquals(new ComponentName(FFC, FFC + ".PreviewActivity"), preview.getComponent());
        Uri uri = Uri.parse(preview.getStringExtra("FILE_URI_EXTRA"));
        assertEquals("file", uri.getScheme());
        File file = new File(uri.getPath());
        String title = file.getName().replace(".txt", "");
        // Flashcard layout: title, a "####" line, each word joined to its block by "~~~~", and a
        // closing ";;;;" line.
        assertEquals(title + "\n####\n물~~~~" + WATER + "\n;;;;\n", read(new FileInputStream(file)));

        // A result carrying ERROR_MSG_EXTRA is shown with a prefix; a second run with null data
        // reports success instead.
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra("ERROR_MSG_EXTRA", "bad file"));
        assertEquals("FlipFlashcard: bad file", snack());
        menu(R.id.action_flashcard);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("Bookmarks sent to FlipFlashcard", snack());
        ComponentName flashcardMain = new ComponentName(FFC, FFC + ".MainActivity");
        // Registers the app's main activity before the snackbar action is pressed, so that launch
        // resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(flashcardMain);
        snackAction();
        assertEquals(flashcardMain, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void flashcardWithoutAppSuggestsGettingIt() throws Exception {
        start("물");
        grantAndMount();
        // Makes startActivity throw when nothing resolves; no preview activity is registered, so
        // the fragment reports the app missing and offers a dialog whose Get app button also fails
        // and toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(R.id.action_flashcard);
        assertEquals("FlipFlashcard is required", snack());
        assertEquals("Get app", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).getText().toString());
        click(BUTTON_POSITIVE);
        assertEquals("Cannot open Google Play Store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyMenuItemWithNoBookmarksOnlyShowsNotice() throws Exception {
        // With an empty list each of the four menu items is handled and shows only the notice: no
        // dialog, no started activity and no permission request.
        start();
        for (int id : new int[] {R.id.action_remove_all, R.id.action_upload, R.id.action_export, R.id.action_flashcard}) {
            assertTrue(menu(id));
            assertEquals("No bookmarks yet", snack());
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
