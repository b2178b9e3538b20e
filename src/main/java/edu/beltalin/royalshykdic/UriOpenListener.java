package edu.beltalin.royalshykdic;

import android.content.DialogInterface;

/**
 * The dialog button opens the URI for the word captured at construction; which button was pressed
 * is ignored.
 */
class UriOpenListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;
    final String word;

    UriOpenListener(MainActivity mainActivity, String word) {
        this.mainActivity = mainActivity;
        this.word = word;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.openUri(word);
    }

}
