/*
 * Renders the dishes of an order detail. Each row shows the name, the quantity, the amount
 * formatted with the supplier_money string and an optional parenthesized list of attributes. Rows
 * are recycled through a DishViewHolder kept in the view's tag. Every bind sets each field or
 * hides the attribute view, so a reused row shows only the current dish.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.order.OrderAttr;
import com.galnorex.takeout.models.order.OrderDish;
import com.galnorex.takeout.utils.ResUtils;

import java.util.List;

public class OrderDetailDishAdapter extends MyBaseAdapter<OrderDish> {
    public OrderDetailDishAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DishViewHolder vh = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.order_detail_dish_item,null);
            vh = new DishViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (DishViewHolder) convertView.getTag();
        }
        OrderDish dish = mList.get(position);
        vh.dishNameTxt.setText(dish.getName());
        vh.numberTxt.setText(dish.getQuantity());
        vh.moneyTxt.setText(ResUtils.getStringFormat(mContext, R.string.supplier_money, dish.getAmount()));
        // Attributes show only when the attrs object exists and holds a list with at least one
        // entry. Otherwise the view is hidden, which also clears text left on a recycled row.
        if(dish.getAttrs() != null && dish.getAttrs().getAttrList() != null && dish.getAttrs().getAttrList().size() > 0){
            vh.attrsNameTxt.setVisibility(View.VISIBLE);
            List<OrderAttr> attrs = dish.getAttrs().getAttrList();
            // Two attributes give "(Rice*1 + Egg*2)": " + " goes only between entries and never
            // before the first, and one entry gives "(Rice*1)".
            StringBuffer strs = new StringBuffer();
            strs.append("(");
            boolean isFirst = true;
            for(OrderAttr d : attrs){
                if(isFirst)
                    isFirst = false;
                else{
                    strs.append(" + ");
                }
                strs.append(d.getName()).append("*").append(d.getQuantity());
            }
            strs.append(")");
            vh.attrsNameTxt.setText(strs.toString());
        }else{
            vh.attrsNameTxt.setVisibility(View.GONE);
        }
        return convertView;
    }
    static class DishViewHolder{
        @InjectView(R.id.order_detail_dish_name)
        public TextView dishNameTxt;
        @InjectView(R.id.order_detail_dish_attr_name)
        public TextView attrsNameTxt;
        @InjectView(R.id.order_detail_dish_money)
        public TextView moneyTxt;
        @InjectView(R.id.order_detail_dish_number)
        public TextView numberTxt;

        public DishViewHolder(View view){
            ButterKnife.inject(this, view);
        }

    }
}
