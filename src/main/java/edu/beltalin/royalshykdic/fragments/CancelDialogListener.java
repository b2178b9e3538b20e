/*
 * Does nothing on click; an AlertDialog button dismisses the dialog itself, so the remove-all
 * dialog's negative button just closes it and leaves the bookmarks unchanged.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final BookmarksFragment fragment;

    CancelDialogListener( BookmarksFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    { }
}
