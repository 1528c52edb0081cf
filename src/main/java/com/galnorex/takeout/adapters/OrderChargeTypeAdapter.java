/*
 * Lists the ChargeType options of an order, one row per type. Each row shows the type's name, a
 * line of coupon names whose background depends on the type, and a selection mark. The caller
 * picks the marked row with setCurPosition, which redraws the list, and getView compares each
 * position with it. Rows reuse a ChargeTypeViewHolder held in the view's tag.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.cart.CartCoupon;
import com.galnorex.takeout.models.cart.ChargeType;

import java.util.List;

public class OrderChargeTypeAdapter extends MyBaseAdapter<ChargeType> {
    public OrderChargeTypeAdapter(Context c) {
        super(c);
    }

    /**
     * Index of the marked row. It starts at 0, so the first type is marked until setCurPosition is
     * called.
     */
    private int curPosition;

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeTypeViewHolder vh = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_takeout_order_chargetype, null);
            vh = new ChargeTypeViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ChargeTypeViewHolder) convertView.getTag();
        }

        ChargeType chargeType = mList.get(position);
        vh.chargeNameTxt.setText(chargeType.getName());

        //活动
        List<CartCoupon> coupons = chargeType.getCouponInfo().getCartCoupons();
        // With a coupon list the coupon text is shown, even as an empty string when the list has
        // no entries; without a list the coupon view is hidden.
        if (coupons != null) {
            StringBuffer strs = new StringBuffer();
            // Names are joined by single spaces with no leading or trailing space, so [A, B, C]
            // gives "A B C".
            boolean isfirst = true;
            for (CartCoupon c : coupons) {
                if (isfirst)
                    isfirst = false;
                else {
                    strs.append(" ");
                }
                strs.append(c.getName());
            }
            // Only four types are matched, and an unknown type also keeps whatever background the
            // view already had.
            String type = chargeType.getType();
            if(type.equals("preorder")){
                // preorder keeps the current background
            }else if(type.equals("online")){
                vh.couponTxt.setBackgroundResource(R.drawable.coupon_zise);
            }else if(type.equals("selfget")){
                vh.couponTxt.setBackgroundResource(R.drawable.coupon_green);
            }else if(type.equals("takeout")){
                vh.couponTxt.setBackgroundResource(R.drawable.coupon_orange);
            }
            vh.couponTxt.setText(strs.toString());
            vh.couponTxt.setVisibility(TextView.VISIBLE);
        } else {
            vh.couponTxt.setVisibility(TextView.GONE);
        }
        // Both branches set a background, so a recycled row never keeps the mark of another
        // position.
        if(curPosition == position){
            vh.selectedImg.setBackgroundResource(R.drawable.comm_rect_bg_selected);
        }else{
            vh.selectedImg.setBackgroundResource(R.drawable.comm_rect_bg_normal);
        }
        return convertView;
    }

    static class ChargeTypeViewHolder {
        @InjectView(R.id.takeout_order_chargename)
        TextView chargeNameTxt;
        @InjectView(R.id.takeout_order_coupon)
        TextView couponTxt;
        @InjectView(R.id.takeout_order_selected)
        ImageView selectedImg;

        public ChargeTypeViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
