/*
 * Shows hot search terms in the same row layout as the search history list, with the text taken
 * from each TopSearchItem's content. Rows are recycled through a holder kept in the view tag, and
 * each bind logs the content before setting it.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.search.TopSearchItem;
import com.galnorex.takeout.utils.LogUtils;

public class SearchHotAdapter extends MyBaseAdapter<TopSearchItem> {
    public SearchHotAdapter(Context context) {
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
        TopSearchItem item = mList.get(i);
        LogUtils.i(SearchHotAdapter.class,"---"+item.getContent());
        hodler.hotTxt.setText(item.getContent());
        return view;
    }

    /**
     * This holder has the same simple name as the one in SearchHistoryAdapter, but it is a
     * separate nested class with its own injector and field name.
     */
    static class SearchHistoryViewHodler {
        @InjectView(R.id.search_history_name)
        TextView hotTxt;

        public SearchHistoryViewHodler(View v) {
            ButterKnife.inject(this,v);
        }
    }

}
