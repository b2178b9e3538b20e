/*
 * Restores a word removed by RemoveClickListener when the snackbar's undo action is tapped, then
 * refreshes the list.
 */
package edu.beltalin.royalshykdic.adapter;

import android.view.View;

/**
 * Puts a removed word back at its old position
 */
class UndoClickListener implements View.OnClickListener {

    final RemoveClickListener removeListener;

    UndoClickListener(RemoveClickListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public void onClick(View v) {
        // Inserts at the index captured when the row was bound.
        removeListener.adapter.words.add(removeListener.position, removeListener.word);
        removeListener.adapter.notifyDataSetChanged();
    }
}
