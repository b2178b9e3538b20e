/*
 * Opens the word detail screen when a bookmark row is tapped. The word is read from the row's
 * textview_word child and passed to WordActivity under the extra key "KEY", followed by a slide
 * animation.
 */
package edu.beltalin.royalshykdic.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.WordActivity;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener
{
    final BookmarksFragment fragment;

    BookmarkItemClickListener( BookmarksFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // The row view must be a LinearLayout holding textview_word; any other row type makes this
        // cast throw.
        LinearLayout layout = (LinearLayout)view;
        TextView word = layout.findViewById( R.id.textview_word );
        Intent intent = new Intent( fragment.getActivity(), WordActivity.class );
        intent.putExtra( "KEY", word.getText().toString() );
        fragment.startActivity( intent );
        // The transition override must follow startActivity so that it applies to this launch.
        fragment.getActivity().overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_left );
    }
}
