/*
 * Lists category nodes with the current selection highlighted. fitData replaces the list and
 * setCurPosition changes the selected index; each triggers notifyDataSetChanged, so getView runs
 * again for the visible rows and reapplies the background. Rows use the same layout as the coupon
 * adapter, but only the name is bound here and the image view keeps its inflated state.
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

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.suppliers.SupplierCondBaseNode;
import com.galnorex.takeout.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplierCondCategoryAdapter extends BaseAdapter {

    private Context context;
    List<SupplierCondBaseNode> nodeList = new ArrayList<SupplierCondBaseNode>();
    private LayoutInflater mInflater;
    private int curPosition = 0;

    public SupplierCondCategoryAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Clears and then copies, so the adapter holds its own list and later changes to nodes don't
     * reach the rows.
     */
    public void fitData(List<SupplierCondBaseNode> nodes) {
        nodeList.clear();
        nodeList.addAll(nodes);
        notifyDataSetChanged();
    }

    /**
     * 设置当前选中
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

        SupplierCondBaseNode node = nodeList.get(position);
        viewHolder.itemTxt.setText(node.getName());

        // Each bind logs the selected index next to the row being drawn, then which background
        // branch was taken.
        LogUtils.i(SupplierCondCategoryAdapter.class, "===" + curPosition + " - " + position);
        // With curPosition 2, row 2 gets menu_left_bg and every other row gets the selector
        // background, which also clears the highlight from a recycled row that was selected.
        if (curPosition == position) {
            LogUtils.i(SupplierCondCategoryAdapter.class, "设置选中");
            convertView.setBackgroundResource(R.drawable.menu_left_bg);
        } else {
            LogUtils.i(SupplierCondCategoryAdapter.class, "设置不选择");
            convertView.setBackgroundResource(R.drawable.menu_left_bg_selector);
        }

        return convertView;
    }

    static class BaseViewHolder {
        @InjectView(R.id.suppliers_cond_one_txt)
        public TextView itemTxt;
        @InjectView(R.id.suppliers_cond_one_img)
        ImageView imageView;

        public BaseViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
