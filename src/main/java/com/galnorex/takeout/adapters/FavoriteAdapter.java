/*
 * Lists favorite suppliers as rows showing picture, name, sales, minimum order with delivery fee,
 * and distance, and lets the screen remove one. fitData replaces the list and appendToList adds a
 * further page, and both redraw. setEditItem shows or hides a delete icon on every row; tapping
 * that icon passes the row's supplier id to DeleteFavListener, and the adapter does not remove the
 * row itself.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.suppliers.SupplierNode;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    private DeleteFavListener listener;

    private Context context;
    /**
     * Backing list, changed in place by fitData and appendToList.
     */
    List<SupplierNode> supplierList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Edit mode flag; rows show the delete icon only while it is true.
     */
    private boolean isEdit = false;
    private HashMap<String, Boolean> couponMaps = new HashMap<>();

    static class SupplierViewHolder {
        @InjectView(R.id.suppliers_item_icon)
        public NetworkImageView imageView;
        @InjectView(R.id.suppliers_item_name)
        public TextView supplierNameTxt;
        @InjectView(R.id.supplier_month_sales)
        public TextView monthSales;
        @InjectView(R.id.supplier_least_price)
        public TextView leastPriceTxt;
        @InjectView(R.id.supplier_km)
        public TextView kmTxt;
        @InjectView(R.id.favorite_item_del)
        ImageView delImg;

        public SupplierViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    public FavoriteAdapter(Context context, DeleteFavListener listener) {
        this.context = context;
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
    }

    public void setEditItem(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input leaves the list empty rather than being ignored, unlike in appendToList.
     */
    public void fitData(List<SupplierNode> suppliers) {
        supplierList.clear();
        if (suppliers != null && !suppliers.isEmpty()) {
            supplierList.addAll(suppliers);
            couponMaps.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty page is ignored, and no redraw happens.
     */
    public void appendToList(List<SupplierNode> suppliers) {
        if (suppliers == null || suppliers.isEmpty()) {
            return;
        }
        supplierList.addAll(suppliers);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupplierViewHolder vh;
        // New rows are inflated and bound once; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_favorite_item, null);
            vh = new SupplierViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (SupplierViewHolder) convertView.getTag();
        }
        if (isEdit) {
            vh.delImg.setVisibility(View.VISIBLE);
        } else {
            vh.delImg.setVisibility(View.GONE);
        }
        final SupplierNode supplier = supplierList.get(position);
        // The listener is set on every bind, so a recycled row reports the supplier it now shows,
        // not the one it showed before.
        vh.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onFavDel(supplier.getSupplierId());
                }
            }
        });
        // The picture is loaded only when a URL is present, with the default background shown
        // while loading and on error.
        if (supplier.getPicture() != null ) {
            vh.imageView.setDefaultImageResId(R.drawable.default_icon_bg);
            vh.imageView.setErrorImageResId(R.drawable.default_icon_bg);
            vh.imageView.setImageUrl(supplier.getPicture(), TakeOutVolley.getImageLoader());
        }
        vh.supplierNameTxt.setText(supplier.getName());
        vh.kmTxt.setText(CommonUtils.getDistance(supplier.getDistance()));
        String delivery = supplier.getDeliveryFloat();
        // A fee given as a range keeps only the part after the first dash; for example, "3-5"
        // shows 5.
        if (delivery.contains("-")) {
            delivery = delivery.split("-")[1];
        } else {
            delivery = supplier.getDeliveryFloat();
        }
        vh.leastPriceTxt.setText(String.format("起送金额:%s元/车费:%s元", supplier.getLeastPrice(), delivery));
        // Open suppliers get a white row with their sales figure; any other status gets a grey row
        // and a fixed status label on a highlighted background.
        if (supplier.getIsOpenStatus().equals("Y")) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            // Monthly sales must be an integer string; below 100 a fixed label replaces the
            // number, and otherwise it is formatted through the supplier_month_sales string.
            if (Integer.valueOf(supplier.getMonthlySales()).intValue() < 100) {
                vh.monthSales.setText("少于100单");
            } else {
                vh.monthSales.setText(ResUtils.getStringFormat(context, R.string.supplier_month_sales, supplier.getMonthlySales()));
            }
            vh.monthSales.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
            vh.monthSales.setText("休息中");
            vh.monthSales.setBackgroundColor(context.getResources().getColor(R.color.main_index_txt));
        }
        return convertView;
    }

    /**
     * Implemented by the caller, which receives the id of the supplier to remove from favorites.
     */
    public interface DeleteFavListener {
        void onFavDel(String supplierId);
    }
}
