/*
 * Shows an alphabet list: it inflates the shared alphabet layout and fills its RecyclerView with a
 * KhmerAlphabetAdapter, one row under another.
 */
package edu.beltalin.royalshykdic.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.adapter.KhmerAlphabetAdapter;

public class ConsonantFragment extends Fragment {

    public ConsonantFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the view unattached, because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_alphabets, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_alphabet);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets the RecyclerView skip a new layout pass when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new KhmerAlphabetAdapter(getContext()));

        return view;
    }
}
