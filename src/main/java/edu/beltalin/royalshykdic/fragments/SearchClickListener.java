/*
 * Looks up the search field's text on a web dictionary inside the app's BrowserActivity. Empty
 * input and a missing network connection each stop it with a toast. Otherwise the encoded word is
 * appended to a fixed query URL, set as the intent's data, and the launch uses the same slide
 * transition as the word screens.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import edu.beltalin.royalshykdic.BrowserActivity;
import edu.beltalin.royalshykdic.R;

class SearchClickListener implements View.OnClickListener
{
    final DictionaryFragment fragment;

    SearchClickListener( DictionaryFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        // Trimming makes input made only of whitespace count as empty.
        final String word = fragment.searchField.getText().toString().trim();
        if( word.equals( "" ) )
            Toast.makeText( fragment.getActivity(), R.string.empty_input, Toast.LENGTH_SHORT ).show();
        else
        {
            if( fragment.isNetworkConnected() )
            {
                final String baseUrl = "https://endic.naver.com/search.nhn?sLn=en&&query=";
                Intent intent = new Intent();
                // Uri.encode percent-escapes spaces and non-ASCII characters so the word stays a
                // single query value; "a b" becomes "a%20b".
                intent.setData( Uri.parse( baseUrl + Uri.encode( word ) ) );
                // setClass makes this an explicit intent, so the URL loads in BrowserActivity
                // instead of an outside browser.
                intent.setClass( fragment.getActivity(), BrowserActivity.class );
                fragment.startActivity( intent );
                fragment.getActivity().overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_left );
            } else
                Toast.makeText( fragment.getActivity(), R.string.network_not_available, Toast.LENGTH_LONG ).show();
        }
    }
}
