/*
 * Lists the proverbs from a string array resource, each numbered from 1. Tapping one opens
 * ProverbActivity with the tapped position and a slide animation.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import edu.beltalin.royalshykdic.ProverbActivity;
import edu.beltalin.royalshykdic.R;

public class ProverbListFragment extends ListFragment {


    ArrayAdapter<String> adapter;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent = new Intent(getActivity(), ProverbActivity.class);
        // The position is zero-based while the shown numbers start at 1, so tapping "3. …" sends
        // 2.
        intent.putExtra("SELECTED_POSITION", position);
        startActivity(intent);
        // The transition applies to the activity that was just started, so this call has to follow
        // startActivity.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each entry is prefixed in place before the adapter gets the array.
        String[] proverbs = getResources().getStringArray(R.array.korean_proverb);
        // number every proverb starting from 1
        for (int i = 0; i < proverbs.length; i++)
            proverbs[i] = (i+1) + ". " + proverbs[i];
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, proverbs);
        setListAdapter(adapter);
        super.onCreate(savedInstanceState);
    }

}
