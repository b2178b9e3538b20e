/*
 * Shows bookmarked words as list rows, each with a remove button, backed by a list it shares with
 * its ArrayAdapter base. getView reuses row views through a holder stored in the view's tag, fills
 * the word, applies a font from the app's assets, and attaches a RemoveClickListener that captures
 * the row's word and position. updateWords, that listener and its undo partner all change the same
 * list object and then call notifyDataSetChanged.
 */
package edu.beltalin.royalshykdic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import edu.beltalin.royalshykdic.R;
import edu.beltalin.royalshykdic.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends ArrayAdapter<String> {

    final Context context;
    final List<String> words;

    public BookmarkAdapter(Context context, int layoutResourceId, List<String> words) {
        // Passes 0 as the layout because getView is overridden and inflates list_item_bookmark
        // itself.
        super(context, 0, words);
        this.context = context;
        // Same list reference the base adapter holds, so edits made through this field show up in
        // the adapter.
        this.words = words;
    }

    public void updateWords(ArrayList<String> updatedWords) {
        // Refills in place rather than swapping the list, so the shared reference stays valid.
        words.clear();
        words.addAll(updatedWords);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_bookmark, parent, false);
            holder.wordView = convertView.findViewById(R.id.textview_word);
            holder.removeButton = convertView.findViewById(R.id.action_remove);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String word = words.get(position);

        holder.wordView.setText(word);
        FontUtils.applyFont(holder.wordView, context.getAssets());

        // A new listener per bind, holding this row's word and its index at bind time.
        holder.removeButton.setOnClickListener(new RemoveClickListener(this, word, position));

        return convertView;
    }

    private static class ViewHolder {
        TextView wordView;
        ImageButton removeButton;
    }
}
