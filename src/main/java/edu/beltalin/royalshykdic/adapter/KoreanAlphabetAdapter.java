/*
 * Feeds a fixed 43-row RecyclerView table of the Korean alphabet from four parallel string-array
 * resources loaded once in the constructor. Positions 0, 15, 21 and 32 are section headers and the
 * rest are letter rows. getItemViewType makes that split, onCreateViewHolder inflates the header
 * or row layout to match, and onBindViewHolder repeats the split to cast the holder and fill four
 * columns. Each row reads its text from the arrays at its own position, so every array needs at
 * least 43 entries, with section titles in the koreanAlphabets slots of the header rows.
 */
package edu.beltalin.royalshykdic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import edu.beltalin.royalshykdic.R;

public class KoreanAlphabetAdapter extends RecyclerView.Adapter {

    public final static int TYPE_HEADER = 0;
    public final static int TYPE_CONSONANT = 1;

    final Context context;

    final String[] koreanAlphabets;
    final String[] koreanNames;
    final String[] koreanPronunciations;
    final String[] khmerTranslations;

    /**
     * Must not exceed the length of any of the four arrays, since positions index them directly.
     */
    final int itemCount = 43;

    public KoreanAlphabetAdapter(Context ctxt) {

        this.context = ctxt;

        koreanAlphabets = context.getResources().getStringArray(R.array.korean_alphabets_array);
        koreanNames = context.getResources().getStringArray(R.array.korean_name_array);
        koreanPronunciations = context.getResources().getStringArray(R.array.korean_pronunciation_array);
        khmerTranslations = context.getResources().getStringArray(R.array.korean_khmer_array);
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Four header slots split the 43 rows into sections; adding or removing a letter means
        // shifting these positions and the arrays together.
        if (position == 21 || position == 32 || position == 0 || position == 15)
            return TYPE_HEADER;
        else
            return TYPE_CONSONANT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType yields only the two cases below, so this null is always replaced before
        // the return.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_alphabet_header, parent, false);
                viewHolder = new HeaderHolder(view);
                break;
            case TYPE_CONSONANT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_alphabet, parent, false);
                viewHolder = new ConsonantHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position and matches the one the holder was created for,
        // so the casts hold.
        if (getItemViewType(position) == TYPE_CONSONANT) {
            ConsonantHolder conHolder = (ConsonantHolder) holder;
            conHolder.column1.setText(koreanAlphabets[position]);
            conHolder.column2.setText(koreanNames[position]);
            conHolder.column3.setText(koreanPronunciations[position]);
            conHolder.column4.setText(khmerTranslations[position]);

        } else if (getItemViewType(position) == TYPE_HEADER) {
            HeaderHolder header = (HeaderHolder) holder;
            // Every header shares the same four column titles; only this section title changes
            // between headers.
            header.sectionHeader.setText(koreanAlphabets[position]);
            header.column1.setText(R.string.header_col1_aplabet);
            header.column2.setText(R.string.header_col2_name);
            header.column3.setText(R.string.header_col3_pronunciation);
            header.column4.setText(R.string.header_col4_khmer);
        }
    }

    /**
     * Holds the section title and the four column-title views of a header row.
     */
    private static class HeaderHolder extends RecyclerView.ViewHolder {

        final TextView sectionHeader;
        final TextView column1;
        final TextView column2;
        final TextView column3;
        final TextView column4;

        public HeaderHolder(View itemView) {
            super(itemView);
            sectionHeader = itemView.findViewById(R.id.textview_section_header);
            column1 = itemView.findViewById(R.id.textview_header_col1);
            column2 = itemView.findViewById(R.id.textview_header_col2);
            column3 = itemView.findViewById(R.id.textview_header_col3);
            column4 = itemView.findViewById(R.id.textview_header_col4);
        }
    }

    /**
     * Holds the four cells of a letter row.
     */
    private static class ConsonantHolder extends RecyclerView.ViewHolder {

        final TextView column1;
        final TextView column2;
        final TextView column3;
        final TextView column4;

        public ConsonantHolder(View itemView) {
            super(itemView);

            column1 = itemView.findViewById(R.id.consonant_col1);
            column2 = itemView.findViewById(R.id.consonant_col2);
            column3 = itemView.findViewById(R.id.consonant_col3);
            column4 = itemView.findViewById(R.id.consonant_col4);
        }
    }
}
