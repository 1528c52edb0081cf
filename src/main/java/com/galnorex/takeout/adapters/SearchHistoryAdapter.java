/*
 * Shows past search strings, one per row, each in the text view of search_history_item. getView
 * inflates a row and tags it with its holder only when no recycled view is given, so later binds
 * only set the text.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;

public class SearchHistoryAdapter extends MyBaseAdapter<String> {
    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchHistoryViewHodler hodler = null;
        if(view == null) {
            view = mInflater.inflate(R.layout.search_history_item,null);
            hodler = new SearchHistoryViewHodler(view);
            view.setTag(hodler);
        }else {
            hodler = (SearchHistoryViewHodler)view.getTag();
        }

        // The string is shown as stored; TextView shows a null entry as an empty row.
        String item = mList.get(i);
        hodler.historyTxt.setText(item);

        return view;
    }

    static class SearchHistoryViewHodler {
        @InjectView(R.id.search_history_name)
        TextView historyTxt;

        public SearchHistoryViewHodler(View v) {
            ButterKnife.inject(this,v);
        }
    }

}
