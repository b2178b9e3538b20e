/*
 * Feeds a fixed 59-row RecyclerView table of Khmer letters built from four parallel string-array
 * resources loaded once in the constructor. Rows 0 and 34 are section headers and the rest are
 * letter rows. getItemViewType makes that split, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder repeats the split to cast the holder and fill its columns. Every row reads
 * its text from the arrays at its own position, so each array needs at least 59 entries, with
 * section titles in the khmerAlphabets slots of the header rows.
 */
package edu.beltalin.royalshykdic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import edu.beltalin.royalshykdic.R;

public class KhmerAlphabetAdapter extends RecyclerView.Adapter {

	public final static int TYPE_HEADER = 0;
	public final static int TYPE_CONSONANT = 1;

    final Context context;

	final String[] khmerAlphabets;
	final String[] khmerLegs;
	final String[] koreanPronunciations;
	final String[] englishPronunciations;

	/**
	 * Must not exceed the length of any of the four arrays, since positions index them directly.
	 */
	final int itemCount = 59;

	public KhmerAlphabetAdapter(Context ctxt) {

        this.context = ctxt;

		khmerAlphabets = context.getResources().getStringArray(R.array.consonant_khmer_aplabet);
		khmerLegs = context.getResources().getStringArray(R.array.consonant_khmer_leg);
		koreanPronunciations = context.getResources().getStringArray(R.array.consonant_korea_pronunciation);
		englishPronunciations = context.getResources().getStringArray(R.array.consonant_english_pronunciation);
	}

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
	public int getItemViewType(int position) {
		// Position 0 gets the consonant column titles and 34 the vowel ones in onBindViewHolder;
		// adding or removing a row means shifting these positions and the resource arrays
		// together.
		if (position == 0 || position == 34)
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

		// The type is recomputed from the position; it matches the type the holder was created
		// for, so the casts below hold.
		if (getItemViewType(position) == TYPE_CONSONANT) {

			ConsonantHolder conHolder = (ConsonantHolder) holder;
			conHolder.column1.setText(khmerAlphabets[position]);
			conHolder.column2.setText(khmerLegs[position]);
			conHolder.column3.setText(koreanPronunciations[position]);
			conHolder.column4.setText(englishPronunciations[position]);

		} else if (getItemViewType(position) == TYPE_HEADER) {

			HeaderHolder header = (HeaderHolder) holder;
			header.sectionHeader.setText(khmerAlphabets[position]);
			// Headers are recycled between positions 0 and 34, so every column is set on each
			// bind.
			if (position == 0) {
				header.column1.setText(R.string.header_col1_consonant);
				header.column2.setText(R.string.header_col2_consonant_leg);
				header.column3.setText(R.string.header_col3_korean_phonetic);
				header.column4.setText(R.string.header_col4_english_phonetic);
			} else {
				header.column1.setText(R.string.header_col1_vowel);
				header.column2.setText(R.string.header_col2_sound1);
				header.column3.setText(R.string.header_col1_sound2);
				// Cleared so a holder last bound at position 0 does not keep its fourth column
				// title.
				header.column4.setText("");
			}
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
