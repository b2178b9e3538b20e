/*
 * Shows a short Snackbar naming the current word and saying whether it was starred or unstarred;
 * the history file itself changes later, in onPause.
 */
package edu.beltalin.royalshykdic;

import android.support.design.widget.Snackbar;
import android.view.View;

class StarClickListener implements View.OnClickListener {

    final WordActivity wordActivity;

    StarClickListener(WordActivity wordActivity) {
        this.wordActivity = wordActivity;
    }

    @Override
    public void onClick(View v) {
        // CheckBox toggles itself before calling this listener, so isChecked already gives the new
        // state; the chosen string is a format pattern that receives the word.
        Snackbar.make(
                wordActivity.coordinatorLayout,
                String.format(wordActivity.starCheckBox.isChecked() ?
                                wordActivity.getString(R.string.toast_selected_item_is_added) :
                                wordActivity.getString(R.string.toast_selected_item_is_removed),
                        wordActivity.word),
                Snackbar.LENGTH_SHORT)
                .show();
    }

}
