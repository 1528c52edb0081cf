/*
 * Feeds a list of suppliers to an Android list view, one row per supplier showing its picture,
 * coupon icons, name, distance, price line and either monthly sales or a closed state. fitData
 * replaces the list and appendToList extends it, and getView reads it by position. Rows are
 * recycled through the holder stored in each view's tag, so each field getView touches is set for
 * every position, both when the supplier has a value and when it does not.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.Coupon;
import com.galnorex.takeout.models.suppliers.SupplierNode;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SuppliersAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter: fitData and appendToList copy into it rather than keeping the caller's
     * list, and getCount, getItem and getView all index it.
     */
    List<SupplierNode> supplierList = new ArrayList<>();
    private Context context;


    public SuppliersAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list; a null or empty argument leaves the adapter empty and still
     * notifies, so the list view clears.
     */
    public void fitData(List<SupplierNode> suppliers) {
        supplierList.clear();
        if (suppliers != null && !suppliers.isEmpty())
            supplierList.addAll(suppliers);
        notifyDataSetChanged();
    }


    /**
     * Adds to the end of the current rows; null or empty input changes nothing and triggers no
     * refresh, and passing the same page twice shows those rows twice.
     */
    public void appendToList(List<SupplierNode> suppliers) {
        if (suppliers != null && !suppliers.isEmpty()) {
            supplierList.addAll(suppliers);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return supplierList.size();
    }

    @Override
    public Object getItem(int position) {
        return supplierList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are added at or removed before a
        // position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupplierViewHolder vh;
        // A fresh row is inflated and its holder built once; later calls with a recycled view take
        // the holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_suppliers_item, null);
            vh = new SupplierViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (SupplierViewHolder) convertView.getTag();
        }
        SupplierNode supplier = supplierList.get(position);
        // When the picture is null the default image is shown, so a recycled row does not keep
        // the previous supplier's picture.
        vh.imageView.setDefaultImageResId(R.drawable.default_icon_bg);
        vh.imageView.setErrorImageResId(R.drawable.default_icon_bg);
        vh.imageView.setImageUrl(supplier.getPicture(), TakeOutVolley.getImageLoader());
        // One small icon per coupon, each inserted at the front of the row
        if (supplier.getCoupons().getCouponList() != null && supplier.getCoupons().getCouponList().size() > 0) {
            // Clears icons left over from the previous supplier shown in a recycled row.
            vh.iconLayout.removeAllViews();
            for (Coupon c : supplier.getCoupons().getCouponList()) {
                NetworkImageView networkImageView = new NetworkImageView(context);
                networkImageView.setImageUrl(c.getPicture(), TakeOutVolley.getImageLoader());
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((int) ScreenUtils.dpToPx(context, 16), (int) ScreenUtils.dpToPx(context, 16));
                p.setMargins(0, 0, (int) ScreenUtils.dpToPx(context, 5), 0);
                // Index 0 puts each new icon first, so coupons A, B, C show left to right as C, B,
                // A; each icon is 16 by 16 dp with a 5 dp right margin.
                vh.iconLayout.addView(networkImageView, 0, p);
            }
            LogUtils.i(SuppliersAdapter.class, "---" + position + " + " + vh.iconLayout.getChildCount());
        } else {
            // With no coupons the row must still be emptied, or a recycled row would keep another
            // supplier's icons.
            vh.iconLayout.removeAllViews();
        }

        vh.supplierNameTxt.setText(supplier.getName());
        vh.kmTxt.setText(CommonUtils.getDistance(supplier.getDistance()));
        // A delivery fee given as a range shows only its upper bound
        String delivery = supplier.getDeliveryFloat();
        // For "3-5" split gives ["3", "5"] and 5 is shown; with no dash the raw value is kept. A
        // value with more dashes keeps only its second piece, and one ending in a dash such as
        // "3-" splits to ["3"], so reading index 1 throws ArrayIndexOutOfBoundsException.
        if (delivery.contains("-"))
            delivery = delivery.split("-")[1];
        else
            delivery = supplier.getDeliveryFloat();
        // The minimum order amount and the chosen delivery fee fill the two %s slots as strings.
        vh.leastPriceTxt.setText(String.format("起送金额:%s元/车费:%s元", supplier.getLeastPrice(), delivery));
        // Only the exact value "Y" counts as open; anything else, including "y", draws the row as
        // closed. Both branches set the row and sales backgrounds, so a recycled row never keeps
        // the other state's colours.
        if (supplier.getIsOpenStatus().equals("Y")) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            // Monthly sales arrive as a string and are parsed here, so a non-numeric value throws
            // NumberFormatException; for example 85 shows the fixed under-100 text, while 230 goes
            // through the formatted string resource.
            if (Integer.valueOf(supplier.getMonthlySales()) < 100)
                vh.monthSales.setText("少于100单");
            else
                vh.monthSales.setText(ResUtils.getStringFormat(context, R.string.supplier_month_sales, supplier.getMonthlySales()));
            vh.monthSales.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
            vh.monthSales.setText("休息中");
            vh.monthSales.setBackgroundColor(context.getResources().getColor(R.color.main_index_txt));
        }

        return convertView;
    }


    /**
     * Holds a row's views so getView looks them up once per inflated row; the constructor fills
     * them through ButterKnife.
     */
    static class SupplierViewHolder {
        @InjectView(R.id.suppliers_item_icon)
        public NetworkImageView imageView;
        @InjectView(R.id.suppliers_item_icon_layout)
        LinearLayout iconLayout;
        @InjectView(R.id.suppliers_item_name)
        public TextView supplierNameTxt;
        @InjectView(R.id.supplier_month_sales)
        public TextView monthSales;
        @InjectView(R.id.supplier_least_price)
        public TextView leastPriceTxt;
        @InjectView(R.id.supplier_km)
        public TextView kmTxt;

        public SupplierViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
