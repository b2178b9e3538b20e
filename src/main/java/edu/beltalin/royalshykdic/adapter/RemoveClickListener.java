/*
 * Handles a tap on a bookmark row's remove button by deleting the row's word from the adapter's
 * shared list, showing a short snackbar that names the word and offers undo, then refreshing the
 * list. The word and position captured at bind time stay here for UndoClickListener.
 */
package edu.beltalin.royalshykdic.adapter;

import android.support.design.widget.Snackbar;
import android.view.View;

import edu.beltalin.royalshykdic.R;

/**
 * Remove listener when the remove button was clicked
 */
class RemoveClickListener implements View.OnClickListener{

    final String word;
    final int position;
    final BookmarkAdapter adapter;

    RemoveClickListener(BookmarkAdapter adapter, String word, int position) {
        this.adapter = adapter;
        this.word = word;
        this.position = position;
    }

    /**
     * remove(Object) drops the first equal string, which is not this row if the same word appears
     * earlier.
     */
    @Override
    public void onClick(View v) {
        // Remove word from list
        adapter.words.remove(word);

        // Display undoable snackbar
        Snackbar snackbar = Snackbar.make(v,
                String.format(adapter.context.getString(R.string.toast_selected_item_is_removed), word)
                , Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.undo, new UndoClickListener(this));
        snackbar.show();

        adapter.notifyDataSetChanged();
    }
}
