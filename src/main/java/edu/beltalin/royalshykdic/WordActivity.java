/*
 * Shows the dictionary entries that match a search term passed in the launching intent, and lets
 * the user star that term, switch between two text layouts and change the font size. onCreate
 * loads the entries once from WordRepository, renders them through toggleDisplayMode, and starts a
 * banner ad and a native ad. onResume reads the history file to set the star and keep the file
 * text. onPause then appends or removes the term according to the star, broadcasts a widget
 * refresh and saves the font size, so it relies on onResume having run first.
 */
package edu.beltalin.royalshykdic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import edu.beltalin.royalshykdic.database.WordRepository;
import edu.beltalin.royalshykdic.model.Word;
import edu.beltalin.royalshykdic.util.FontUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WordActivity extends AppCompatActivity {

    /**
     * Search term from the intent extra "KEY"; both formatters match against it, and it is the
     * exact line written to or removed from the history file.
     */
    String word;
    /**
     * Filled once in onCreate; both display modes re-format this list without querying the
     * database again.
     */
    ArrayList<Word> entries;
    TextView displayView;
    WordRepository database;
    CoordinatorLayout coordinatorLayout;
    CheckBox starCheckBox;
    /**
     * Starts false so that the first toggleDisplayMode call in onCreate flips it to true and shows
     * the summary layout.
     */
    boolean summaryMode = false;
    /**
     * Set by loadHistory when a history line equals word; onPause compares it with the star to
     * choose between appending and removing.
     */
    boolean inHistory = false;
    /**
     * History file text as read in the last loadHistory call, with a newline after every line;
     * removeFromHistory writes the file back from it.
     */
    String historyText = "";
    /**
     * Text size in sp; the zoom actions keep it between 8 and 24, and onPause saves it under
     * "FONT_SIZE_KEY".
     */
    int fontSize;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    /**
     * Package-visible so that WordNativeAdListener can compare a loaded ad against it and pass it
     * to populateNativeAd.
     */
    NativeAd nativeAd;
    private AdView bannerAd;

    @Override
    public void finish() {
        super.finish();
        // Every exit route, including the up button, goes through here, so each one gets the
        // slide-out animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);

        // enable up button on toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        coordinatorLayout = findViewById(R.id.myCoordinatorLayout);

        Intent intent = getIntent();
        word = intent.getStringExtra("KEY");

        database = new WordRepository(this);
        entries = database.findWords(word);
        // The repository is closed right after the one query; all later rendering works from the
        // entries list.
        database.close();

        // custom font for displayView
        displayView = findViewById(R.id.textView_display);
        FontUtils.applyFont(displayView, getAssets());

        // restore last font size
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        // Falls back to 14 sp when no size has been saved; getPreferences is private to this
        // activity, so other screens keep their own values.
        fontSize = settings.getInt("FONT_SIZE_KEY", 14);
        displayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        // setup star checkbox
        starCheckBox = findViewById(R.id.checkboxStar);
        // The listener only reports the new state; whether the word is added to or removed from
        // history is decided in onPause.
        starCheckBox.setOnClickListener(new StarClickListener(this));

        // switch to summary mode and display entries without a toast
        toggleDisplayMode(true);

        // setup banner ad
        bannerAd = new AdView(this, getString(R.string.banner_word_activity_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        // WordBannerAdListener makes this container visible once the banner has loaded.
        bannerAd.setAdListener(new WordBannerAdListener(this, adContainer));
        bannerAd.loadAd();

        // setup native ad
        loadNativeAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.word, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // bannerAd is only assigned late in onCreate, so it can still be null here.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_toogle_display:
                toggleDisplayMode(false);
                return true;

            case R.id.action_zoom_in:
                // Each step is 1 sp, and the size stops at 24; for example, zooming in at 24
                // leaves the size at 24 and only reapplies it.
                if (fontSize < 24) {
                    fontSize += 1;
                }
                displayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                return true;

            case R.id.action_zoom_out:
                // The lower bound is 8 sp; the size is saved only in onPause, not on each step.
                if (fontSize > 8) {
                    fontSize -= 1;
                }
                displayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // if current word is found in the history report (inHistory is true) and it is now unchecked,
        // remove it from history, vice versa
        if (!inHistory) {
            if (starCheckBox.isChecked()) {
                // Appending only when the term was absent at onResume keeps repeated pauses from
                // adding duplicate lines.
                appendToHistory(word);
            }
        } else {
            if (!starCheckBox.isChecked()) {
                // Removal rewrites the whole file from the text captured in the last loadHistory
                // call.
                removeFromHistory(word);
            }
        }

        // let the widget catch this change from the app
        Intent refreshTopWordsIntent = new Intent("com.example.royalshykdic.widget.FORCE_WIDGET_UPDATE");
        // Sent on every pause, whether or not the history changed.
        sendBroadcast(refreshTopWordsIntent);

        // save last font size
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        settings.edit().putInt("FONT_SIZE_KEY", fontSize).apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // load search history to check if the title of this word is found there so
        // that the star will be checked or not according to that
        loadHistory();
    }

    /**
     * Flips summaryMode and re-renders displayView from entries with the matching formatter.
     * isFirstTime suppresses the toast, so opening the screen shows no mode message, while the
     * menu action passes false and does show one.
     */
    private void toggleDisplayMode(boolean isFirstTime) {
        summaryMode = !summaryMode;
        String toast;
        if (summaryMode) {
            toast = getString(R.string.toast_display_mode_summary);
            displayView.setText(formatSummaryEntries(entries, word));
        } else {
            toast = getString(R.string.toast_display_mode_loop);
            displayView.setText(formatLoopEntries(entries, word));
        }
        if (!isFirstTime) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one block per entry: the first of word, translation or type label that contains s
     * becomes the bulleted headline, and the other two follow, each indented by four spaces. For
     * example, with s "cat" and an entry whose word is "cat" and translation "X", the block is "•
     * cat", then "    X", then the indented type. Matching is a case-sensitive substring test.
     */
    private String formatLoopEntries(ArrayList<Word> entries, String s) {
        String formattedResult = "";

        for(int i=0; i<entries.size(); i++) {
            String word = entries.get(i).getWord();
            String translation = entries.get(i).getTranslation();
            // The type label joins type and typeExtra with a space, so a match can fall on either
            // part or span the two.
            String type = entries.get(i).getType() + " " + entries.get(i).getTypeExtra();

            if (word.contains(s)) {
                formattedResult += "\u2022 " + word + "\n";
                formattedResult = formattedResult + "    " + translation + "\n";
                formattedResult += ("    " + type);
            } else if (translation.contains(s)) {
                formattedResult += "\u2022 " + translation + "\n";
                formattedResult = formattedResult + "    " + word + "\n";
                formattedResult += ("    " + type);
            } else if (type.contains(s)) {
                formattedResult += "\u2022 " + type + "\n";
                formattedResult = formattedResult + "    " + word + "\n";
                formattedResult += ("    " + translation);
            }

            // The blank-line separator is added even for entries where no field contains s, so
            // such entries leave only empty lines.
            formattedResult += "\n\n";
        }

        return formattedResult;
    }

    /**
     * Merges all entries into one block: distinct words, translations and types are each joined
     * with "; " and then laid out once, like a single loop entry. With no entries all three
     * strings stay empty, and the result is empty unless s is itself empty.
     */
    private String formatSummaryEntries(ArrayList<Word> entries, String s) {
        String formattedResult = "";

        String word = "";
        String translation = "";
        String type = "";
        for(int i=0; i<entries.size(); i++) {
            String wordPart = entries.get(i).getWord();
            String translationPart = entries.get(i).getTranslation();
            String typePart = entries.get(i).getType();
            String typeExtraPart = entries.get(i).getTypeExtra();

            // Distinctness is a substring test, so a part already contained in the joined text is
            // skipped; for example, after "running", a later "run" is not added, though "running"
            // after "run" is.
            if (!word.contains(wordPart)) {
                word += word.equals("") ? wordPart : "; " + wordPart;
            }

            if (!translation.contains(translationPart)) {
                translation += translation.equals("") ? translationPart : "; " + translationPart;
            }

            // Only typePart is checked, but typePart plus typeExtraPart is appended, so two
            // entries with the same type and different extras show only the first extra.
            if (!type.contains(typePart)) {
                type += type.equals("") ? typePart + " " + typeExtraPart : "; " + typePart + " " + typeExtraPart;
            }
        }

        // The headline is chosen in the order word, translation, type; if none of them contains s,
        // the result is empty.
        if (word.contains(s)) {
            formattedResult += "\u2022 " + word + "\n";
            formattedResult = formattedResult + "    " + translation + "\n";
            formattedResult += ("    " + type);
        } else if (translation.contains(s)) {
            formattedResult += "\u2022 " + translation + "\n";
            formattedResult = formattedResult + "    " + word + "\n";
            formattedResult += ("    " + type);
        } else if (type.contains(s)) {
            formattedResult += "\u2022 " + type + "\n";
            formattedResult = formattedResult + "    " + word + "\n";
            formattedResult += ("    " + translation);
        }

        return formattedResult;
    }

    private void appendToHistory(String word) {
        PrintWriter out = null;

        try {
            // MODE_APPEND adds the line at the end of the history file and creates the file if it
            // is missing.
            FileOutputStream outputStream = openFileOutput("SearchHistoryData.txt", Context.MODE_APPEND);
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(outputStream)));
            out.println(word);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                // Closing the PrintWriter flushes its buffer and closes the stream under it;
                // without this the appended line might never reach the file.
                out.close();
            }
        }
    }

    private void removeFromHistory(String word) {
        PrintWriter out = null;

        try {
            // MODE_PRIVATE truncates the file, so the whole remaining history must be written back
            // in this one call.
            FileOutputStream outputStream = openFileOutput("SearchHistoryData.txt", Context.MODE_PRIVATE);
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(outputStream)));
            // Every line that equals the word is removed, not just the first; a longer line that
            // ends with the same letters stays whole.
            out.print(historyText.replaceAll("(?m)^" + Pattern.quote(word) + "\n", ""));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Reads the history file line by line, checking the star when a line equals word exactly, and
     * rebuilds historyText with a newline after every line. A missing file leaves historyText
     * empty and inHistory false. Lines that do not match leave the checkbox as it was.
     */
    private void loadHistory() {
        String text;
        historyText = "";
        inHistory = false;
        BufferedReader bufferedReader = null;

        try {
            FileInputStream inputStream = openFileInput("SearchHistoryData.txt");
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            while ((text = bufferedReader.readLine()) != null) {
                if (text.equals(word)) {
                    starCheckBox.setChecked(true);
                    inHistory = true;
                }
                historyText += (text + "\n");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the new ad in nativeAd so that the listener can recognise it, then requests it with
     * all of its media cached.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.native_ad_unit_id));

        nativeAd.setAdListener(new WordNativeAdListener(this));

        // Request an ad
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Called by WordNativeAdListener once nativeAd has loaded. It detaches any earlier view
     * binding, inflates layout_native_ad into native_ad_container and puts the AdChoices view
     * first in its own container. It then fills the text fields from the ad and registers the
     * layout, so that only the title and the call-to-action button respond to clicks.
     */
    void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Inflating with attachToRoot false returns the inflated root itself, which allows the
        // cast to LinearLayout before addView attaches it.
        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_native_ad, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The media and icon views are passed here rather than filled above, because the ad
        // library draws its images into them.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

    }
}
