/*
 * Shows one row per recommended supplier, with its name, a formatted distance and a non-scrolling
 * grid of its recommended dishes. getView reuses a row's holder through the view tag, then builds
 * a fresh RecommGridAdapter for that supplier's dishes on every bind. Tapping a dish logs the
 * supplier and dish ids, then opens the supplier's menu through IntentUtils with that dish id.
 */
package com.galnorex.takeout.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.recommend.RecommDish;
import com.galnorex.takeout.models.recommend.RecommSupplier;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.view.NoScrollGridView;

public class RecommAdapter extends MyBaseAdapter<RecommSupplier> {

    public RecommAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecommViewHolder recommViewHolder = null;
        // A null view means there is no recycled row. The new holder is stored as the tag so later
        // binds of this row skip the view lookups.
        if(view == null) {
            view = mInflater.inflate(R.layout.activity_recomm_item, null);
            recommViewHolder = new RecommViewHolder(view);
            view.setTag(recommViewHolder);
        }else {
            recommViewHolder = (RecommViewHolder)view.getTag();
        }
        final RecommSupplier item = mList.get(i);

        recommViewHolder.supplierNameTxt.setText(item.getName());
        recommViewHolder.distanceTxt.setText(CommonUtils.getDistance(item.getDistance()));

        // A new grid adapter and click listener are made on each bind. A recycled row may have
        // shown another supplier, and both must now refer to this item.
        final RecommGridAdapter adapter = new RecommGridAdapter(mContext);
        adapter.refresh(item.getRecommDishes().getDishList());
        recommViewHolder.dishesView.setAdapter(adapter);
        recommViewHolder.dishesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecommDish dish = adapter.getItem(position);
                LogUtils.i(RecommAdapter.class, "dish supplierid=" + item.getId() + " supplierName=" + item.getName() + " dishId=" + dish.getId());
                // The cast requires mContext to be an Activity. item and adapter are the ones
                // captured at this bind, so the tap reports the supplier the row currently shows.
                IntentUtils.supplierToMenu((Activity)mContext,item.getId(),item.getName(),dish.getId());
            }
        });

        return view;
    }


    static class RecommViewHolder {
        @InjectView(R.id.recomm_supplier_name)
        TextView supplierNameTxt;
        @InjectView(R.id.recomm_supplier_distance)
        TextView distanceTxt;
        @InjectView(R.id.recomm_item_dishes_container)
        NoScrollGridView dishesView;

        public RecommViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
