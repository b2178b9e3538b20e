/*
 * Shows the alphabet list of KoreanAlphabetAdapter. It uses the same layout and RecyclerView setup
 * as the other alphabet fragment.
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
import edu.beltalin.royalshykdic.adapter.KoreanAlphabetAdapter;

public class VowelFragment extends Fragment {

    public VowelFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attaching to the container here avoids adding the view twice, because the fragment
        // manager attaches it.
        View view = inflater.inflate(R.layout.fragment_alphabets, container, false);
        RecyclerView rv = view.findViewById(R.id.recyclerview_alphabet);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size lets adapter updates skip re-measuring the RecyclerView.
        rv.setHasFixedSize(true);
        rv.setAdapter(new KoreanAlphabetAdapter(getContext()));
        return view;
    }
}
