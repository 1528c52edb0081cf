/*
 * Feeds the right column of the area picker with the names of SupplierCondBaseNode items. fitData
 * swaps in a new list, setCurPosition stores a selected index and triggers a redraw, and getView
 * binds each node's name into a recycled or newly inflated row.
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
import com.galnorex.takeout.models.suppliers.SupplierCondBaseNode;

import java.util.ArrayList;
import java.util.List;

public class SupplierCondAreaRightAdapter extends BaseAdapter {

    private Context context;
    List<SupplierCondBaseNode> areaNodeList = new ArrayList<SupplierCondBaseNode>();
    private LayoutInflater mInflater;
    private int curPosition = 0;

    public SupplierCondAreaRightAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is cleared before the null check, so passing null empties the list, whereas the
     * left area adapter keeps its old rows on null; the redraw runs in both cases.
     */
    public void fitData(List<SupplierCondBaseNode> areaNodes) {
        areaNodeList.clear();
        if (areaNodes != null) {
            areaNodeList.addAll(areaNodes);
        }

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
        RightViewHolder viewHolder;
        // The holder is kept in the tag so a later recycle skips the id lookup; the name is
        // rebound on every call because the view may have shown another node before.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_suppliers_cond_right_item, null);

            viewHolder = new RightViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RightViewHolder) convertView.getTag();
        }

        SupplierCondBaseNode node = areaNodeList.get(position);
        viewHolder.itemTxt.setText(node.getName());

        return convertView;
    }

    static class RightViewHolder {
        @InjectView(R.id.suppliers_cond_right_item_txt)
        public TextView itemTxt;
        public RightViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
