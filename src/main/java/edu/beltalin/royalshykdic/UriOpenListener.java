package edu.beltalin.royalshykdic;

import android.content.DialogInterface;

/**
 * The dialog button opens the URI captured at construction; which button was pressed
 * is ignored.
 */
class UriOpenListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;
    final String uri;

    UriOpenListener(MainActivity mainActivity, String uri) {
        this.mainActivity = mainActivity;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.openUri(uri);
    }

}
