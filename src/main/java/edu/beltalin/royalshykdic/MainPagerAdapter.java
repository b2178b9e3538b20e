/*
 * Supplies MainActivity's ViewPager with six tab fragments and their titles. getCount comes from
 * the titles array, getItem makes a new fragment for each position, and getPageTitle resolves the
 * matching string resource through the stored context. Positions 0 to 5 therefore have to line up
 * across all three methods.
 */
package edu.beltalin.royalshykdic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import edu.beltalin.royalshykdic.fragments.AboutFragment;
import edu.beltalin.royalshykdic.fragments.BookmarksFragment;
import edu.beltalin.royalshykdic.fragments.ConsonantFragment;
import edu.beltalin.royalshykdic.fragments.DictionaryFragment;
import edu.beltalin.royalshykdic.fragments.ProverbListFragment;
import edu.beltalin.royalshykdic.fragments.VowelFragment;

/**
 * The six screens of MainActivity, in tab order.
 */
class MainPagerAdapter extends FragmentPagerAdapter {

    final Context context;
    /**
     * This array sets the tab count and order. A new tab needs a title here and a case in getItem;
     * without the case, its position falls through to the default.
     */
    final int[] titles = {R.string.tab_dictionary, R.string.tab_bookmarks, R.string.tab_khmer_alphabet,
            R.string.tab_korean_alphabet, R.string.tab_proverbs, R.string.tab_about};

    MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DictionaryFragment();
            case 1:
                return new BookmarksFragment();
            case 2:
                return new ConsonantFragment();
            case 3:
                return new VowelFragment();
            case 4:
                return new ProverbListFragment();
            // Position 5, and any position past 4, gets AboutFragment.
            default:
                return new AboutFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is resolved through the context at the time it is asked for. For example,
        // position 2 gives the tab_khmer_alphabet string.
        return context.getString(titles[position]);
    }
}
