/*
 * Checks the two alphabet tables on tabs 2 and 3 by binding every adapter position into a reused
 * view holder and comparing the result with four string arrays. Positions listed in headers bind
 * as section headers, which show column 0's entry plus a row of labels. All other positions bind
 * as plain rows holding the four arrays' entries.
 */
package edu.beltalin.royalshykdic.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import edu.beltalin.royalshykdic.MainActivity;
import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.TestSupport;
import edu.beltalin.royalshykdic.fragments.ConsonantFragment;
import edu.beltalin.royalshykdic.fragments.VowelFragment;

@RunWith(RobolectricTestRunner.class)
public class AlphabetTest {

    /**
     * Column ids of a header item, in the same order as the labels passed for that header.
     */
    private static final int[] HEADER = {R.id.textview_header_col1, R.id.textview_header_col2,
            R.id.textview_header_col3, R.id.textview_header_col4};
    /**
     * Column ids of a plain row, where the string cols[c][p] fills ROW[c].
     */
    private static final int[] ROW = {R.id.consonant_col1, R.id.consonant_col2, R.id.consonant_col3,
            R.id.consonant_col4};

    @Test
    public void khmerTableBindsHeadersAndRows() {
        // Khmer table with headers at positions 0 and 34. The first header has consonant column
        // labels, and the second has vowel labels with its fourth label empty.
        check(2, ConsonantFragment.class, "ក", new int[]{R.array.consonant_khmer_aplabet,
                R.array.consonant_khmer_leg, R.array.consonant_korea_pronunciation,
                R.array.consonant_english_pronunciation}, new int[]{0, 34},
                new String[]{"Consonant", "Subscript", "Korean", "English"},
                new String[]{"Vowel", "1st series", "2nd series", ""});
    }

    @Test
    public void koreanTableBindsHeadersAndRows() {
        String[] labels = {"Letter", "Name", "Sound", "Khmer"};
        // Korean table with four headers at 0, 15, 21 and 32 that share one label set, so the same
        // array is passed four times.
        check(3, VowelFragment.class, "ㄱ", new int[]{R.array.korean_alphabets_array, R.array.korean_name_array,
                R.array.korean_pronunciation_array, R.array.korean_khmer_array}, new int[]{0, 15, 21, 32},
                labels, labels, labels, labels);
    }

    private static void check(int tab, Class<? extends Fragment> type, String letter, int[] arrays,
            int[] headers, String[]... labels) {
        MainActivity activity = TestSupport.startMain();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) TestSupport.fragment(activity, type).getView()
                .findViewById(R.id.recyclerview_alphabet);
        // Position 1, the first row after the header at position 0, is expected to show the given
        // letter in the list on screen.
        assertEquals(letter, text(rv.findViewHolderForAdapterPosition(1), R.id.consonant_col1));
        RecyclerView.Adapter adapter = rv.getAdapter();
        String[][] cols = new String[4][];
        for (int c = 0; c < 4; c++) {
            cols[c] = activity.getResources().getStringArray(arrays[c]);
            // Every array must match the adapter's item count, header positions included, because
            // position p indexes all four arrays.
            assertEquals(cols[c].length, adapter.getItemCount());
        }
        // Reused per view type, as when recycled.
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[2];
        for (int p = 0; p < adapter.getItemCount(); p++) {
            int viewType = adapter.getItemViewType(p);
            // The two-slot array keeps one holder per view type, 0 and 1, and creates each holder
            // only on first use.
            if (holders[viewType] == null) {
                holders[viewType] = adapter.createViewHolder(rv, viewType);
            }
            RecyclerView.ViewHolder holder = holders[viewType];
            adapter.bindViewHolder(holder, p);
            // binarySearch needs headers in sorted order. A hit gives the header's index into
            // labels; for example, position 15 in the Korean table gives h = 1. A miss gives a
            // negative value.
            int h = Arrays.binarySearch(headers, p);
            if (h >= 0) {
                assertEquals(cols[0][p], text(holder, R.id.textview_section_header));
            }
            for (int c = 0; c < 4; c++) {
                // A header checks its labels against the HEADER ids, and a row checks cols[c][p]
                // against the ROW ids. For the Khmer table at p = 34, h is 1 and the expected
                // texts are "Vowel", "1st series", "2nd series" and "".
                String expected = h >= 0 ? labels[h][c] : cols[c][p];
                assertEquals(expected, text(holder, h >= 0 ? HEADER[c] : ROW[c]));
            }
        }
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
