/*
 * Click listener that closes the MainActivity it was built with whenever the attached view is
 * clicked.
 */
package edu.beltalin.royalshykdic;

import android.view.View;

class ExitActionListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ExitActionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.finish();
    }

}
