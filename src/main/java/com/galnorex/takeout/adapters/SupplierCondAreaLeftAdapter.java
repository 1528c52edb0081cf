/*
 * Feeds the left column of an area picker: each row shows an area name, a badge with how many
 * roads its sub-area has, and a background marking the selected row. fitData replaces the list and
 * setCurPosition moves the selection; both call notifyDataSetChanged, so the visible rows are
 * rebound and getView makes the background choice again.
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

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.suppliers.SupplierCondAreaNode;
import com.galnorex.takeout.ui.suppliers.SuppliersActivity;
import com.galnorex.takeout.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域
 */
public class SupplierCondAreaLeftAdapter extends BaseAdapter {

    private Context context;
    List<SupplierCondAreaNode> areaNodeList = new ArrayList<SupplierCondAreaNode>();
    private LayoutInflater mInflater;
    /**
     * Index of the selected row, starting at the first row. fitData does not reset it, so an index
     * past the end of a new list leaves no row marked.
     */
    private int curPosition = 0;

    public SupplierCondAreaLeftAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the old rows stay; an empty list clears them.
     */
    public void fitData(List<SupplierCondAreaNode> areaNodes) {
        if (areaNodes != null) {
            areaNodeList.clear();
            areaNodeList.addAll(areaNodes);
            notifyDataSetChanged();
        }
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
        return areaNodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaNodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_suppliers_cond_left_item, null);

            viewHolder = new LeftViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LeftViewHolder) convertView.getTag();
        }

        SupplierCondAreaNode node = areaNodeList.get(position);
        viewHolder.itemTxt.setText(node.getName());
        // The badge appears only when the sub-area and its road list both exist and the list is
        // non-empty; for a list of 4 roads it shows "4".
        if (node.getSubArea() != null && node.getSubArea().getRoads() != null && !node.getSubArea().getRoads().isEmpty()) {
            viewHolder.numTxt.setText("" + (node.getSubArea().getRoads().size()));
            viewHolder.numTxt.setVisibility(View.VISIBLE);

            LogUtils.i(SuppliersActivity.class, "-->" + node.getSubArea().getRoads().size());
        } else {
            // A recycled row may still show another area's badge.
            viewHolder.numTxt.setVisibility(View.GONE);
        }

        // Both branches set a background, so a recycled row never keeps the selected look of the
        // row it showed before.
        if (curPosition == position) {
            convertView.setBackgroundResource(R.drawable.menu_left_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.menu_left_bg_selector);
        }

        return convertView;
    }

    static class LeftViewHolder {
        @InjectView(R.id.suppliers_cond_left_item_txt)
        public TextView itemTxt;
        @InjectView(R.id.suppliers_cond_left_item_num)
        public TextView numTxt;

        public LeftViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
