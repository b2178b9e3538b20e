/*
 * Filters the dictionary list as the user types and scrolls it back to the top. It works through
 * DictionaryFragment's static words and listAdapter and the fragment's listView; the other two
 * TextWatcher callbacks do nothing.
 */
package edu.beltalin.royalshykdic.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
    final DictionaryFragment fragment;

    SearchTextWatcher( DictionaryFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged( Editable s ) { }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) { }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count )
    {
        // With no words loaded, filtering is skipped, so typing has no effect on the list.
        if( DictionaryFragment.words != null && DictionaryFragment.words.size() > 0 )
        {
            DictionaryFragment.listAdapter.getFilter().filter( s );
            // Jumping to position 0 keeps the best matches in view after each change.
            fragment.listView.setSelection( 0 );
        }
    }
}
