/*
 * Handles the positive button of the dialog from DictionaryFragment. It starts the given intent
 * when an installed app can handle it and otherwise shows a toast.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class SuggestAppClickListener implements DialogInterface.OnClickListener {

    final Intent intent;
    final DictionaryFragment fragment;

    SuggestAppClickListener(DictionaryFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Start the intent only if some installed application can handle it
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // Without the resolve check above, an intent that no app handles would make
            // startActivity throw.
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity(), "Cannot open required application", Toast.LENGTH_LONG).show();
        }
    }
}
