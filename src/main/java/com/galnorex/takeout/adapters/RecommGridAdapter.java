/*
 * Fills each cell of a supplier's dish grid with the dish's network image and name. getView
 * inflates a cell and its holder only when no recycled view is passed; otherwise it takes the
 * holder from the view tag. The image loads through the shared loader from TakeOutVolley, with the
 * same menu icon shown while loading and on failure.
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
import com.galnorex.takeout.models.recommend.RecommDish;

public class RecommGridAdapter extends MyBaseAdapter<RecommDish> {

    public RecommGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecommDishViewHolder recommDishViewHolder = null;
        if(view == null) {
            view = mInflater.inflate(R.layout.activity_recomm_item_dish, null);
            recommDishViewHolder = new RecommDishViewHolder(view);
            view.setTag(recommDishViewHolder);
        }else {
            recommDishViewHolder = (RecommDishViewHolder)view.getTag();
        }

        RecommDish dish = mList.get(i);
        // Default and error images are set on every bind and before the URL. A dish with no image
        // then already has the menu icon to fall back on.
        recommDishViewHolder.dishImg.setDefaultImageResId(R.drawable.default_icon_menu);
        recommDishViewHolder.dishImg.setErrorImageResId(R.drawable.default_icon_menu);
        // An empty or null URL clears the URL from the row's previous binding.
        recommDishViewHolder.dishImg.setImageUrl(dish.getImgUrl(), TakeOutVolley.getImageLoader());
        recommDishViewHolder.nameTxt.setText(dish.getName());

        return view;
    }


    static class RecommDishViewHolder {
        @InjectView(R.id.recomm_item_dish_img)
        NetworkImageView dishImg;
        @InjectView(R.id.recomm_item_dish_name)
        TextView nameTxt;

        public RecommDishViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
