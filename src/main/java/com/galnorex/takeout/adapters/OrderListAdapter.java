/*
 * Renders the rows of an order list. Each row shows the creation time, the status and the supplier
 * name as plain text. The total is a styled line built from a label, the colored amount and a
 * unit. Rows are recycled through an OrderItemViewHolder stored in the view tag.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.order.OrderListItem;

public class OrderListAdapter extends MyBaseAdapter<OrderListItem> {
    public OrderListAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder vh = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fg_main_order_list_item, null);
            vh = new OrderItemViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (OrderItemViewHolder) convertView.getTag();
        }
        OrderListItem item = mList.get(position);
        vh.timeTxt.setText(item.getCreateTime());
        vh.statusTxt.setText(item.getStatus());
        vh.supplierNameTxt.setText(item.getSupplierName());
        SpannableString label = new SpannableString("总价:");
        SpannableString amount = new SpannableString(item.getTotalAmount());
        // Only the amount is colored. SPAN_EXCLUSIVE_EXCLUSIVE keeps text that is later added at
        // its edges, such as the unit, out of the color.
        amount.setSpan(new ForegroundColorSpan(Color.parseColor("#e68800")), 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString unit = new SpannableString("元");

        // The parts are appended in label, amount, unit order. The builder copies each part's
        // spans to the part's new offset, so the color covers only the amount characters.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(label).append(amount).append(unit);
        vh.priceTxt.setText(ssb);
        return convertView;
    }

    static class OrderItemViewHolder {
        @InjectView(R.id.order_list_date)
        TextView timeTxt;
        @InjectView(R.id.order_list_status)
        TextView statusTxt;
        @InjectView(R.id.order_list_supplier_name)
        TextView supplierNameTxt;
        @InjectView(R.id.order_list_total_price)
        TextView priceTxt;

        public OrderItemViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
