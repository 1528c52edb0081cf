/*
 * Shows the dishes of a cart being ordered. Each row gets the dish name, an optional attribute
 * line, the quantity and the amount formatted with supplier_money. The nested ChargeTypeViewHolder
 * holds these four dish views and is stored as the view tag, so recycled rows skip the view
 * lookups.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.cart.CartAttr;
import com.galnorex.takeout.models.cart.CartDish;
import com.galnorex.takeout.utils.ResUtils;

import java.util.List;

public class OrderDishAdapter extends MyBaseAdapter<CartDish> {
    public OrderDishAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeTypeViewHolder vh = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_takeout_order_dish, null);
            vh = new ChargeTypeViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ChargeTypeViewHolder) convertView.getTag();
        }

        CartDish cartDish = mList.get(position);
        vh.dishNameTxt.setText(cartDish.getName());
        // Hidden first, so a reused row that showed attributes shows none for a dish without them.
        vh.dishAttrNameTxt.setVisibility(View.GONE);
        // The attribute line becomes visible only when attrs exists and its list is non-empty. A
        // null attrs, a null list or an empty list all leave it hidden.
        if(cartDish.getAttrs() != null){
            List<CartAttr> attrs = cartDish.getAttrs().getCartAttrs();
            if(attrs != null && !attrs.isEmpty()){
                StringBuffer strs = new StringBuffer();
                for(CartAttr c : attrs){
                    // Each entry adds name, "*", quantity and a space, so Rice*1 and Egg*2 give
                    // "Rice*1 Egg*2 ". The substring below drops the final space, and the
                    // non-empty check guarantees there is one to drop.
                    strs.append(c.getName()).append("*").append(c.getQty()).append(" ");
                }
                vh.dishAttrNameTxt.setText(strs.substring(0,strs.length() -1));
                vh.dishAttrNameTxt.setVisibility(View.VISIBLE);
            }
        }
        vh.dishNumTxt.setText(cartDish.getQuantity());
        vh.dishPriceTxt.setText(ResUtils.getStringFormat(mContext, R.string.supplier_money, cartDish.getAmount()));
        return convertView;
    }

    static class ChargeTypeViewHolder {
        @InjectView(R.id.takeout_order_dish_name)
        TextView dishNameTxt;
        @InjectView(R.id.takeout_order_dish_attrs)
        TextView dishAttrNameTxt;
        @InjectView(R.id.takeout_order_dish_num)
        TextView dishNumTxt;
        @InjectView(R.id.takeout_order_dish_price)
        TextView dishPriceTxt;

        public ChargeTypeViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
