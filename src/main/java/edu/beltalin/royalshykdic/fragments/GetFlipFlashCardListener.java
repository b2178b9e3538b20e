/*
 * Handles the suggest-app dialog's button by opening the flashcard app's store page through a
 * market URI. If no installed app can handle that URI, it shows a toast instead.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class GetFlipFlashCardListener implements DialogInterface.OnClickListener
{
    final BookmarksFragment fragment;

    GetFlipFlashCardListener( BookmarksFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=edu.beltalin.flipflashcard" ) );
        // resolveActivity returns null when no installed app handles the market scheme, which
        // would make startActivity throw.
        if( intent.resolveActivity( fragment.getActivity().getPackageManager() ) != null )
            fragment.startActivity( intent );
        else
            Toast.makeText( fragment.getActivity(), "Cannot open Google Play Store", Toast.LENGTH_LONG ).show();
    }
}
