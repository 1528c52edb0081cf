/*
 * Lists dish entries, each a dish with its chosen attributes and total price, and lets the user
 * delete them one at a time. fitData copies the entries in, and getView draws the name, price and
 * an attribute summary and wires the delete button. A delete tells the OnDishDelListener first,
 * then removes the entry from the adapter's own list and refreshes.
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
import com.galnorex.takeout.models.dishattrs.DishAttrCfgData;
import com.galnorex.takeout.models.dishattrs.DishAttrCfgDatas;
import com.galnorex.takeout.utils.ResUtils;

import java.util.ArrayList;

public class SuppliersMenuDeleteAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<DishAttrCfgDatas> attrCfgDatasStorages = new ArrayList<>();
    private Context context;
    /**
     * May be null; deletions then still update the list but no one is told.
     */
    private OnDishDelListener listener;

    public SuppliersMenuDeleteAdapter(Context context, OnDishDelListener listener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Copies the given entries into the adapter's own list; a null argument makes addAll throw
     * NullPointerException.
     */
    public void fitData(ArrayList<DishAttrCfgDatas> attrCfgDatasStorages) {
        this.attrCfgDatasStorages.clear();
        this.attrCfgDatasStorages.addAll(attrCfgDatasStorages);
    }

    @Override
    public int getCount() {
        return attrCfgDatasStorages.size();
    }

    @Override
    public Object getItem(int position) {
        return attrCfgDatasStorages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DishDelViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_supplier_menu_delete_dish_item, null);
            vh = new DishDelViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (DishDelViewHolder) convertView.getTag();
        }
        final DishAttrCfgDatas attrs = attrCfgDatasStorages.get(position);
        vh.dishNameTxt.setText(attrs.getDishName());
        vh.priceTxt.setText(ResUtils.getStringFormat(context, R.string.supplier_money, attrs.getTotalMoney()));
        ArrayList<DishAttrCfgData> datas = attrs.getDishAttrCfgDatas();
        // Builds one token per attribute as name*count followed by a space; an entry with 2 Rice
        // and 1 Egg gives "Rice*2 Egg*1 " with a trailing space, and an empty attribute list
        // leaves the text empty.
        StringBuffer strs = new StringBuffer();
        for (DishAttrCfgData d : datas) {
            strs.append(d.getName()).append("*").append(d.getSelectedNum()).append(" ");
        }
        vh.attrsTxt.setText(strs.toString());
        // A new listener replaces the one from the recycled row, so a click always refers to this
        // position's entry.
        vh.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelListener(attrs);
                }
                // Removal happens after the listener runs, so the listener still sees the entry in
                // the list; remove drops the first element equal to the entry under its equals.
                attrCfgDatasStorages.remove(attrs);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class DishDelViewHolder {
        @InjectView(R.id.menu_dish_delete_name)
        public TextView dishNameTxt;
        @InjectView(R.id.menu_dish_delete_price)
        public TextView priceTxt;
        @InjectView(R.id.menu_dish_delete_attr)
        public TextView attrsTxt;
        @InjectView(R.id.menu_dish_delete_btn)
        public ImageView deleteBtn;


        public DishDelViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Receives the entry being deleted, before it leaves the adapter's list.
     */
    public interface OnDishDelListener {
        void onDelListener(DishAttrCfgDatas attrs);
    }
}
