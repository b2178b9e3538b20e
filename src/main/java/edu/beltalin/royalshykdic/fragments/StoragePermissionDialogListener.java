/*
 * Handles OK in the storage-permission rationale dialog by asking for write access to external
 * storage.
 */
package edu.beltalin.royalshykdic.fragments;

import android.Manifest;
import android.content.DialogInterface;

class StoragePermissionDialogListener implements DialogInterface.OnClickListener
{
    final BookmarksFragment fragment;

    StoragePermissionDialogListener( BookmarksFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // Request code 1 is the value BookmarksFragment checks in onRequestPermissionsResult to
        // show the grant or denial message.
        fragment.requestPermissions( new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },  1 );
    }
}
