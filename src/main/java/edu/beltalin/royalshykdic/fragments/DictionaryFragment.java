package edu.beltalin.royalshykdic.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.content.Loader;
import edu.beltalin.royalshykdic.R;

public class DictionaryFragment extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<String>> {

    public static final String TAG = DictionaryFragment.class.getSimpleName();
    /**
     * Static, so it outlives any one fragment instance; the adapter is backed by this same list,
     * so it must be changed in place and then announced with notifyDataSetChanged.
     */
    static final ArrayList<String> words = new ArrayList<>();
    /**
     * Static and reassigned on every onCreateView, so the loader callbacks always notify the
     * adapter created most recently.
     */
    static ArrayAdapter<String> listAdapter;
    ListView listView;
    EditText searchField;
    ImageView naverSearchButton, clearButton, loadingImage;
    ProgressBar progressBar;

    /**
     * Shows a dialog and notify the user to get the FlipFlash card application
     * in Google play store if it is not installed in user's device, otherwise
     * it will notify the user to open it
     * @param titleToQuery String
     */
    private void showSuggestAppDialog(String titleToQuery) {
        final String FLIPFLASH_PACKAGE = "edu.beltalin.flipflashcard";
        final String FLIPFLASH_PLAY_STORE_URI = "market://details?id=" + FLIPFLASH_PACKAGE;
        final String FLIPFLASH_APP = "edu.beltalin.flipflashcard.MainActivity";
        int resId = 0;

        Intent flipFlashIntent = new Intent();
        flipFlashIntent.setClassName(FLIPFLASH_PACKAGE, FLIPFLASH_APP);

        // check if the FlipFlash app is on the user's device or not
        List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(flipFlashIntent, 0);

        // Any match for the explicit component means the app is installed, so the button opens it.
        // With no match, the intent is replaced by a Play Store view intent and the button reads
        // as "get app".
        if (list.size() > 0) {
            resId = R.string.action_open_app;
        } else {
            resId = R.string.action_get_app;
            flipFlashIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(FLIPFLASH_PLAY_STORE_URI));
        }

        // show dialog to ask the user if he/she wants to create the flashcard
        // in the FlipFlash application
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_suggest_app, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        builder.setPositiveButton(resId, new SuggestAppClickListener(this, flipFlashIntent));

        builder.setNegativeButton(R.string.ok, null);
        builder.create().show();
    }


    /**
     * False when there is no active network at all, because getActiveNetworkInfo returns null
     * then, and also when one exists but is not connected.
     */
    final boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dictionary, container, false);
        searchField = view.findViewById(R.id.searchWord);
        clearButton = view.findViewById(R.id.imgClear);

        naverSearchButton = view.findViewById(R.id.searchWithNaver);
        progressBar = view.findViewById(R.id.progressBar);
        loadingImage = view.findViewById(R.id.imgLoading);

        // Setup the list view of search result items
        listAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dictionary, words);
        listView = view.findViewById(R.id.myListView);
        listView.setAdapter(listAdapter);


        // When the user enter a key word
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        naverSearchButton.setOnClickListener(new SearchClickListener(this));
        listView.setOnItemClickListener(new SearchItemClickListener(this));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "LoaderTest: initLoader");
        getLoaderManager().initLoader(0, null, this); // initialize the loader
        // show the loading image and indicator while app is loading
        loadingImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // also hide the list view until loading is finished
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * Inflates the dictionary menu into the options menu.
     *
     * @param menu     The options menu in which you place your items.
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dictionary, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows the FlipFlash suggestion dialog when the flashcard item is
     * selected, otherwise leaves the item to the default handling.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_flashcard) {
            showSuggestAppDialog(getString(R.string.action_get_app));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Instantiate and return a new Loader for the given ID.
     *
     * @param id   The ID whose loader is to be created.
     * @param args Any arguments supplied by the caller.
     * @return Return a new Loader instance that is ready to start loading.
     */
    @Override
    public Loader<ArrayList<String>> onCreateLoader(int id, Bundle args) {
        // This is called when a new Loader needs to be created.  This
        // fragment only has one Loader with no arguments, so it is simple.
        Log.d(TAG, "LoaderTest: onCreateLoader");
        return new DictionaryLoader(getActivity());
    }

    /**
     * Called when a previously created loader has finished its load.
     *
     * @param loader The Loader that has finished.
     * @param data   The data generated by the Loader.
     */
    @Override
    public void onLoadFinished(Loader<ArrayList<String>> loader, ArrayList<String> data) {
        // Set the new data in the adapter.
        Log.d(TAG, "LoaderTest: onLoadFinished");
        // Clearing first makes a reload replace the list instead of appending to it. Null or empty
        // data leaves the list empty, but the spinner is still hidden and the list shown.
        words.clear();
        if (data != null && !data.isEmpty())
            DictionaryFragment.words.addAll(data);
        listAdapter.notifyDataSetChanged();

        // hide the loading image and indicator when the loading is done
        loadingImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);


        // show the list view when the loader finished loading
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when a previously created loader is being reset, making
     * its data unavailable.  The application should at this point remove
     * any references it has to the Loader's data.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<ArrayList<String>> loader) {
        // Clear the data in the adapter.
        Log.d(TAG, "LoaderTest: onLoaderReset");
        // Drops every reference to the loader's data, because the list is shared with the adapter.
        words.clear();
        listAdapter.notifyDataSetChanged();
    }
}
