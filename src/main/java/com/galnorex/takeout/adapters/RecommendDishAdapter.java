/*
 * Lists recommended dishes, each with a short description, a network image, a longer description,
 * a creation time and a popularity value. appendToList grows the shared list page by page and
 * redraws. getView recycles rows through a tagged holder and binds each field from the dish at
 * that position.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.homerecomm.RecommendDish;

import java.util.List;

public class RecommendDishAdapter extends MyBaseAdapter<RecommendDish> {
    public RecommendDishAdapter(Context context) {
        super(context);
    }

    public void appendToList(List<RecommendDish> dishes) {
        // A null page is ignored with no redraw. An empty list still triggers
        // notifyDataSetChanged, and entries already present are appended again as given.
        if (dishes != null) {
            mList.addAll(dishes);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RecommDishViewHolder viewHolder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.activity_recommend_dish_item, null);
            viewHolder = new RecommDishViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (RecommDishViewHolder)view.getTag();
        }

        RecommendDish dish = mList.get(position);

        // The view named for the supplier name is filled from getSimpleDesc.
        viewHolder.supplierNameTxt.setText(dish.getSimpleDesc());
        // The ad background stands in both while the image loads and when the load fails.
        viewHolder.imgView.setDefaultImageResId(R.drawable.default_ad_bg);
        viewHolder.imgView.setErrorImageResId(R.drawable.default_ad_bg);

        // With no URL the recycled row's previous request is cancelled and the default shown.
        viewHolder.imgView.setImageUrl(dish.getImgUrl(), TakeOutVolley.getImageLoader());

        viewHolder.dishDescTxt.setText(dish.getDescription());
        viewHolder.dishDateTxt.setText(dish.getCreateTime());
        viewHolder.popularityTxt.setText(dish.getPopularity());

        return view;
    }


    static class RecommDishViewHolder {
        @InjectView(R.id.recomm_dish_supplier_name)
        TextView supplierNameTxt;
        @InjectView(R.id.recomm_dish_img)
        NetworkImageView imgView;
        @InjectView(R.id.recomm_dish_desc)
        TextView dishDescTxt;
        @InjectView(R.id.recomm_dish_date)
        TextView dishDateTxt;
        @InjectView(R.id.recomm_dish_Popularity)
        TextView popularityTxt;

        public RecommDishViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
