/*
 * Loads the dictionary word list off the UI thread for the loader that DictionaryFragment creates.
 * Starting the loader always triggers a fresh load. The background step reads Korean, English and
 * Khmer words from a WordRepository, joins them into one list and closes the repository.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import android.support.v4.content.AsyncTaskLoader;
import edu.beltalin.royalshykdic.database.WordRepository;

public class DictionaryLoader extends AsyncTaskLoader<ArrayList<String>> {

    private Context context;
    public static final String TAG = DictionaryLoader.class.getSimpleName();


    public DictionaryLoader(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * No result is cached here, so each start of the loader forces a full reload.
     */
    @Override
    protected void onStartLoading() {
        Log.d(TAG, "LoaderTest: loadInBackground");
        // force the loader to start loading
        forceLoad();
    }


    @Override
    public ArrayList<String> loadInBackground() {
        // this method is called on a background thread, so the
        // words can be read without blocking the UI thread
        Log.d(TAG, "LoaderTest: loadInBackground");
        // A new repository is opened for each load and closed before the result is returned.
        WordRepository wordRepo = new WordRepository(context);
        String[] words_korean = wordRepo.getKoreanWords();
        String[] words_english = wordRepo.getEnglishWords();
        String[] words_khmer = wordRepo.getKhmerWords();
        ArrayList<String> words = mergeArrays(words_korean, words_english, words_khmer);

        wordRepo.close();

        return words;
    }


    ///////////////////////////////////////
    /// Helper method
    ////////////////////////////////////////

    ArrayList<String> mergeArrays(String[] a, String[] b, String[] c) {
        // The result keeps its argument order, all of a, then b, then c. For example, lengths 2, 3
        // and 1 give six items: a's two, then b's three, then c's one.
        ArrayList<String> d = new ArrayList<>(a.length + b.length);
        Collections.addAll(d, a);
        Collections.addAll(d, b);
        Collections.addAll(d, c);
        return d;
    }



}
