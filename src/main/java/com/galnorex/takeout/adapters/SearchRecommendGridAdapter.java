/*
 * Shows one page of suppliers, at most PAGE_SIZE of them, as grid cells with a network image and a
 * name. The constructor copies that page's slice out of the full list, so later adds or removals
 * on that list do not reach this adapter. getView recycles cells through a tagged holder and loads
 * each picture through the shared loader from TakeOutVolley.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.search.SearchSupplier;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendGridAdapter extends BaseAdapter {

    public static final int PAGE_SIZE = 4;

    private List<SearchSupplier> datas = new ArrayList<SearchSupplier>();
    private Context mContext;

    public SearchRecommendGridAdapter(Context context,List<SearchSupplier> _datas,int page) {
        mContext = context;
        // Page p covers indexes p*4 to p*4+3, cut off at the list's end. With 10 suppliers, page 2
        // copies indexes 8 and 9, and page 3 copies none.
        for(int i = page * PAGE_SIZE ; i < _datas.size() && i < (page+1)*PAGE_SIZE;i++) {
            datas.add(_datas.get(i));
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions within this page, not supplier ids.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchRecommendViewHolder holder = null;
        if(view == null) {
            // Each new cell gets an inflater from mContext. With a null parent, the root's layout
            // params from the XML are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_main_search_recommend_item, null);
            holder = new SearchRecommendViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (SearchRecommendViewHolder)view.getTag();
        }
        SearchSupplier supplier = datas.get(i);

        // The URL is set before the default and error images; an empty one clears the recycled
        // cell's previous URL, so the cell shows the default image.
        holder.img.setImageUrl(supplier.getPicture(), TakeOutVolley.getImageLoader());
        holder.img.setDefaultImageResId(R.drawable.default_icon_menu);
        holder.img.setErrorImageResId(R.drawable.default_icon_menu);
        holder.nameTxt.setText(supplier.getName());
        return view;
    }



    static class SearchRecommendViewHolder {

        @InjectView(R.id.search_recommend_item_img)
        NetworkImageView img;
        @InjectView(R.id.search_recommend_item_txt)
        TextView  nameTxt;

        public SearchRecommendViewHolder(View view) {
            ButterKnife.inject(this,view);
        }

    }

}
