package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.suppliers.SupplierCondSortNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort filter list; the row at curPosition uses the selected background.
 */
public class SupplierCondSortAdapter extends BaseAdapter {

    private Context context;
    List<SupplierCondSortNode> sortNodeList = new ArrayList<SupplierCondSortNode>();
    private LayoutInflater mInflater;
    private int curPosition = 0;

    public SupplierCondSortAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void fitData(List<SupplierCondSortNode> sortNodes) {
        sortNodeList.clear();
        sortNodeList.addAll(sortNodes);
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
        return sortNodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortNodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_suppliers_cond_one_item, null);
        }
        TextView itemTxt = ViewHolder.get(convertView, R.id.suppliers_cond_one_txt);
        itemTxt.setText(sortNodeList.get(position).getName());

        if (curPosition == position) {
            convertView.setBackgroundResource(R.drawable.menu_left_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.menu_left_bg_selector);
        }
        return convertView;
    }
}
