/*
 * Shows the about screen and an options menu for the app. onCreateView inflates the layout and
 * gives each of its three image views a click listener built with this fragment. The menu items
 * turn into intents that share the app's store link, open the publisher's search in the store app,
 * or open the app's own store page for rating. onCreate must enable the options menu, or
 * onCreateOptionsMenu and onOptionsItemSelected are never called.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import edu.beltalin.royalshykdic.R;

public class AboutFragment extends Fragment
{
    /**
     * These are set in onCreateView from the inflated layout and stay null until then.
     */
    ImageView flipFlashCardView;
    ImageView koreanGrammarView;
    ImageView khmerCardView;

	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) 
	{
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        flipFlashCardView = view.findViewById( R.id.imgViewFlipFlashCard );
        koreanGrammarView = view.findViewById( R.id.imgViewKoreanGrammar );
        khmerCardView = view.findViewById( R.id.imgViewKhmerCard );
        flipFlashCardView.setOnClickListener( new FlipFlashCardImageClickListener( this ) );
        koreanGrammarView.setOnClickListener( new KoreanGrammarClickListener( this ) );
        khmerCardView.setOnClickListener( new KhmerCardClickListener( this ) );
        return view;
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) 
    {
        inflater.inflate( R.menu.about, menu );
        super.onCreateOptionsMenu( menu, inflater );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
       // Each handled id returns true to mark the item consumed; any other id falls through to the
       // superclass.
       switch( item.getItemId() )
       {
           case R.id.action_share:  
           {
               Intent shareIntent = new Intent( Intent.ACTION_SEND );
               shareIntent.setType( "text/plain" );
               // The link is built from the running package name, so the shared text matches the
               // package id the app is installed under.
               String url = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
               shareIntent.putExtra( Intent.EXTRA_TEXT, url );
               startActivity( shareIntent );
               return true;
           }
           case R.id.action_more:
           {
               String url = "market://search?q=pub:ExampleDev";
               Intent moreIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
               startActivity( moreIntent );
               return true;
           }
           case R.id.action_rate:
           {
               // The market scheme opens the store app directly, not a web page.
               String url = "market://details?id=" + getActivity().getPackageName();
               Intent rateIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
               startActivity( rateIntent );
               return true;
           }
           default: return super.onOptionsItemSelected( item );
       }
    }
    
    @Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		// Without this call the two menu callbacks above are not invoked for this fragment.
		setHasOptionsMenu( true );
	}
}
