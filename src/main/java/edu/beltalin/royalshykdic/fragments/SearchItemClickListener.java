/*
 * Opens WordActivity for a tapped search result, passing the row's text under the same "KEY" extra
 * that bookmark rows use, then applies a slide transition.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.WordActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{

    final DictionaryFragment fragment;

    SearchItemClickListener( DictionaryFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // Rows of the search list must be plain TextViews, or this cast throws.
        TextView textView = (TextView)view;
        String keyword  = textView.getText().toString();

        Intent intent = new Intent( fragment.getActivity(), WordActivity.class );
        intent.putExtra( "KEY", keyword );
        fragment.startActivity( intent );
        fragment.getActivity().overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_left );
    }
}
