/*
 * Supplies rows for a list of dish search results from the adapter's own dishList. refresh
 * replaces the contents and append adds a further batch; each ends in notifyDataSetChanged so the
 * attached list asks again for the count and rows. getView inflates a row only when no recycled
 * view is offered, keeps a MenuRightViewHolder in the view's tag, and rebinds every field from the
 * dish at that position.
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
import com.galnorex.takeout.models.search.SearchDish;
import com.galnorex.takeout.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultDishAdapter extends BaseAdapter {

    private Context mContext;
    List<SearchDish> dishList = new ArrayList<SearchDish>();

    protected LayoutInflater layoutInflater;

    public SearchResultDishAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Empties and refills the same list object rather than assigning a new one; an empty dishs
     * argument leaves the list empty.
     */
    public void refresh(List<SearchDish> dishs) {
        dishList.clear();
        dishList.addAll(dishs);
        notifyDataSetChanged();
    }

    /**
     * A null or empty batch is ignored with no redraw, while a batch of 3 on top of 10 rows makes
     * getCount return 13.
     */
    public void append(List<SearchDish> dishes) {
        if (dishes != null && !dishes.isEmpty()) {
            dishList.addAll(dishes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dishList.size();
    }

    @Override
    public Object getItem(int position) {
        return dishList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuRightViewHolder viewHolder;
        // A null convertView means there is no row to recycle; otherwise the holder stored in the
        // tag on first inflation is reused, so no new id lookups run.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.act_search_result_dish_item, null);

            viewHolder = new MenuRightViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuRightViewHolder) convertView.getTag();
        }

        SearchDish dish = dishList.get(position);

        // Default and error images are set on every bind, so a recycled view carries no settings
        // over from the dish it showed before.
        viewHolder.imgView.setDefaultImageResId(R.drawable.default_icon_menu);
        viewHolder.imgView.setErrorImageResId(R.drawable.default_icon_menu);
        viewHolder.imgView.setImageUrl(dish.getImgUrl(), TakeOutVolley.getImageLoader());

        viewHolder.menuNameTxt.setText(dish.getName());
        viewHolder.supplierNameTxt.setText(dish.getSupplierName());

        // The monthly sales count is inserted into the resource format string, the price is shown
        // with a yuan sign in front, and CommonUtils.getDistance formats the distance text.
        String monthSale = String.format(mContext.getResources().getString(R.string.supplier_menu_monthsales_2), dish.getMonthlySales());
        viewHolder.monthSaleTxt.setText(monthSale);

        viewHolder.priceTxt.setText("￥" + dish.getPrice());
        viewHolder.kmTxt.setText(CommonUtils.getDistance(dish.getDistance()));

        return convertView;
    }

    static class MenuRightViewHolder {
        @InjectView(R.id.search_result_dish_icon)
        public NetworkImageView imgView;
        @InjectView(R.id.search_result_dish_name)
        public TextView menuNameTxt;
        @InjectView(R.id.search_result_supplier_name)
        public TextView supplierNameTxt;
        @InjectView(R.id.search_result_dish_least_price)
        public TextView priceTxt;
        @InjectView(R.id.search_result_dish_monthsales)
        public TextView monthSaleTxt;
        @InjectView(R.id.search_result_dish_km)
        public TextView kmTxt;

        public MenuRightViewHolder(View view) {
            // ButterKnife.inject finds MenuRightViewHolder$$ViewInjector and runs its inject with
            // this holder as target and the row as source.
            ButterKnife.inject(this, view);
        }
    }
}
