/*
 * Lists coupon condition nodes, each with a name, a picture loaded through the shared Volley image
 * loader, and a highlighted background on the selected row. fitData replaces the list,
 * setCurPosition moves the selection, and both redraw through notifyDataSetChanged. getView reuses
 * rows through the holder stored in the view's tag.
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
import com.galnorex.takeout.models.suppliers.SupplierCondCouponsNode;

import java.util.ArrayList;
import java.util.List;

public class SupplierCondCouponAdapter extends BaseAdapter {

    private Context context;
    List<SupplierCondCouponsNode> nodeList = new ArrayList<SupplierCondCouponsNode>();
    private LayoutInflater mInflater;
    private int curPosition = 0;

    public SupplierCondCouponAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The nodes are copied, so later changes to the caller's list don't affect the rows.
     */
    public void fitData(List<SupplierCondCouponsNode> nodes) {
        nodeList.clear();
        nodeList.addAll(nodes);
        notifyDataSetChanged();
    }

    /**
     * 设置当前选中
     * @param curPosition
     */
    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return nodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_suppliers_cond_one_item, null);

            viewHolder = new BaseViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BaseViewHolder) convertView.getTag();
        }

        SupplierCondCouponsNode node = nodeList.get(position);
        viewHolder.itemTxt.setText(node.getName());
        // The image view is set visible on every bind, so the picture shows whatever state the
        // reused view was in.
        viewHolder.imageView.setVisibility(View.VISIBLE);

        // Giving setImageUrl this node's URL makes the view request that picture, so a recycled
        // row switches to this node's image and does not keep the earlier one.
        viewHolder.imageView.setImageUrl(node.getPicture(), TakeOutVolley.getImageLoader());

        // Both branches set a background, so only row curPosition gets menu_left_bg and a recycled
        // row never keeps the selected look.
        if (curPosition == position) {
            convertView.setBackgroundResource(R.drawable.menu_left_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.menu_left_bg_selector);
        }

        return convertView;
    }

    static class BaseViewHolder {
        @InjectView(R.id.suppliers_cond_one_txt)
        public TextView itemTxt;
        @InjectView(R.id.suppliers_cond_one_img)
        NetworkImageView imageView;

        public BaseViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
