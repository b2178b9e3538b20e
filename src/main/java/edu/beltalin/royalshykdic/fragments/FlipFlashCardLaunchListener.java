/*
 * Opens the flashcard app's main screen from the export snackbar's action, using an explicit
 * package and class name.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.Intent;
import android.view.View;

class FlipFlashCardLaunchListener implements View.OnClickListener
{
    final BookmarksFragment fragment;

    FlipFlashCardLaunchListener( BookmarksFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClassName( "edu.beltalin.flipflashcard", "edu.beltalin.flipflashcard.MainActivity" );
        // Resolving first avoids ActivityNotFoundException; if the app is not installed, the tap
        // does nothing.
        if( intent.resolveActivity( fragment.getActivity().getPackageManager() ) != null )
            fragment.startActivity( intent );
    }
}
