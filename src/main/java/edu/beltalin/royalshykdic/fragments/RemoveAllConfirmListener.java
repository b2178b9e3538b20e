/*
 * Handles the remove-all confirmation by emptying the bookmark adapter and showing a toast.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import edu.beltalin.royalshykdic.R;

class RemoveAllConfirmListener implements DialogInterface.OnClickListener
{
    final BookmarksFragment fragment;

    RemoveAllConfirmListener( BookmarksFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // This changes only the in-memory list; the file is overwritten with the empty list at the
        // fragment's next onPause.
        fragment.bookmarkAdapter.clear();
        Toast.makeText( fragment.getActivity(), R.string.toast_all_items_are_removed, Toast.LENGTH_SHORT ).show();
    }
}
