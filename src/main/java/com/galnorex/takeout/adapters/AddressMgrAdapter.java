/*
 * Feeds a list of user addresses to a list view. refresh replaces the adapter's own copy of the
 * data. getView builds or reuses each row through an AddressViewHolder, marks the default address
 * and shows either a selection circle or edit/delete buttons depending on the edit flag. Clicks
 * pass the row's UserAddress to the listener, and each setter calls notifyDataSetChanged so
 * visible rows redraw.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.account.UserAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressMgrAdapter extends BaseAdapter {

    /**
     * The adapter's own list; a later change to the caller's list does not show until refresh is
     * called again.
     */
    private List<UserAddress> addressList = new ArrayList<>();

    private LayoutInflater mInflater;
    private int curPosition;
    private Context mContext;
    /**
     * When false, each row shows the selection circle; when true, the circle is hidden and the
     * edit controls are shown.
     */
    private boolean isEdit = false;
    private AddressMgrListner listener;

    public AddressMgrAdapter(Context context, AddressMgrListner listner) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.listener = listner;

    }

    /**
     * The list must be non-null, since addAll reads it; an empty list yields zero rows.
     */
    public void refresh(List<UserAddress> list) {
        addressList.clear();
        addressList.addAll(list);
        notifyDataSetChanged();
    }


    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        notifyDataSetChanged();
    }

    public void setEditItem(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    /**
     * The id is just the row index, so it changes when refresh reorders or removes entries.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder vHolder;
        // With no recycled row, a new one is inflated and its holder kept as the tag, so reused
        // rows skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_address_mgr_item, null);
            vHolder = new AddressViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (AddressViewHolder) convertView.getTag();
        }
        final UserAddress userAddress = addressList.get(position);

        // getIsDefault must not be null. Only exactly "Y" shows the pressed circle; any other
        // value, such as "N", shows the normal one.
        if(userAddress.getIsDefault().equals("Y")) {
            vHolder.checkImg.setBackgroundResource(R.drawable.comm_circle_bg_press);
        } else {
            vHolder.checkImg.setBackgroundResource(R.drawable.comm_circle_bg_normal);
        }

        if(isEdit) {
            vHolder.checkImg.setVisibility(View.GONE);
            vHolder.editLayout.setVisibility(View.VISIBLE);
        } else {
            vHolder.checkImg.setVisibility(View.VISIBLE);
            vHolder.editLayout.setVisibility(View.GONE);
        }

        vHolder.addressNameTxt.setText(userAddress.getAddress());
        vHolder.phoneTxt.setText(userAddress.getTelephone());

        // Listeners are set again on every bind, so a recycled row reports its current address and
        // not the one it showed before.
        vHolder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onEditListener(userAddress);
                }
            }
        });

        vHolder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onDelListener(userAddress);
                }
            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    static class AddressViewHolder {
        @InjectView(R.id.address_mgr_check_img)
        ImageView checkImg;
        @InjectView(R.id.address_mgr_name)
        TextView addressNameTxt;
        @InjectView(R.id.address_mgr_phone)
        TextView phoneTxt;
        @InjectView(R.id.address_mgr_edit_layout)
        LinearLayout editLayout;
        @InjectView(R.id.address_mgr_edit)
        ImageView editBtn;
        @InjectView(R.id.address_mgr_del)
        ImageView delBtn;

        public AddressViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callbacks for the per-row edit and delete buttons; with a null listener the clicks are
     * ignored.
     */
    public interface AddressMgrListner {
        public void onEditListener(UserAddress item);

        public void onDelListener(UserAddress item);
    }
}
