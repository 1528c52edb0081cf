/*
 * Fills a list of recommended-ad rows from MyBaseAdapter's mList. Each row shows the ad image,
 * loaded through the shared Volley ImageLoader, and a tap opens SupplierRecommActivity with the
 * ad's id. Rows are recycled through an RcdViewHolder stored as the view's tag, and that holder
 * also remembers the row's last image request.
 */
package com.galnorex.takeout.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.Ad;
import com.galnorex.takeout.ui.main.HomeFragment;
import com.galnorex.takeout.ui.main.SupplierRecommActivity;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;

public class HomeRecommendAdapter extends MyBaseAdapter<Ad> {

    public HomeRecommendAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RcdViewHolder viewHolder = null;
        // A new row is inflated without a parent and gets a fresh holder; a recycled row brings
        // its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fg_main_item_2, null);
            viewHolder = new RcdViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RcdViewHolder) convertView.getTag();
        }

        LogUtils.i(HomeFragment.class, mList.get(position).getImgUrl());
        ImageLoader imageLoader = TakeOutVolley.getImageLoader();
        final Ad ad = mList.get(position);
        // The listener shows the default background while loading and on error, so a recycled row
        // does not keep showing the previous image; the row's earlier request is cancelled so it
        // cannot write its image into the reused view.
        if (viewHolder.imageContainer != null) {
            viewHolder.imageContainer.cancelRequest();
        }
        // The returned container is kept so the next bind of this row can cancel the request.
        viewHolder.imageContainer = imageLoader.get(ad.getImgUrl(), ImageLoader.getImageListener(viewHolder.imageView, R.drawable.default_ad_bg,R.drawable.default_ad_bg));
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is sent as a string, so an id of 42 becomes "42". The context given to
                // the constructor must be an Activity for the cast below.
                bundle.putString("ad_id", ad.getId() + "");
                IntentUtils.openActivity((Activity) mContext, SupplierRecommActivity.class, bundle);
            }
        });
        return convertView;
    }

    static class RcdViewHolder {
        @InjectView(R.id.fg_main_home_rcd_iv)
        public ImageView imageView;
        /**
         * Last image request made for this row. It is null until the first getView binds the
         * holder, which the null check before cancelRequest relies on.
         */
        ImageLoader.ImageContainer imageContainer;

        public RcdViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
