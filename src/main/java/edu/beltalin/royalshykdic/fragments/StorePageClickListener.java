/*
 * Click handler that builds a market: view intent for a fixed package name. It starts the intent
 * from the given AboutFragment when some activity can handle it, and otherwise shows a long toast.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens an app's store page, or shows a toast when nothing can open it.
 */
class StorePageClickListener implements View.OnClickListener
{
    final AboutFragment fragment;
    final String packageName;

    StorePageClickListener( AboutFragment fragment, String packageName )
    {
        this.fragment = fragment;
        this.packageName = packageName;
    }

    @Override
    public void onClick( View v )
    {
        Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + packageName ) );
        // resolveActivity returns null when no installed app handles market: links, which leads to
        // the toast branch. getActivity must be non-null here, so the fragment has to be attached
        // when the click happens.
        if( intent.resolveActivity( fragment.getActivity().getPackageManager() ) != null )
            fragment.startActivity( intent );
        else
            Toast.makeText( fragment.getActivity(), "Cannot open Google Play Store", Toast.LENGTH_LONG ).show();
    }
}
