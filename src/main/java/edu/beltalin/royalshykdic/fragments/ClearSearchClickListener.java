/*
 * Empties the DictionaryFragment's search field on click. It sets the fragment's searchField
 * directly, so that field must already hold a view when the click happens.
 */
package edu.beltalin.royalshykdic.fragments;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener
{
    final DictionaryFragment fragment;

    ClearSearchClickListener( DictionaryFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        fragment.searchField.setText( "" );
    }
}
