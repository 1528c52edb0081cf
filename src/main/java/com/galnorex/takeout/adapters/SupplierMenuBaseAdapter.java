/*
 * Backs a list of dishes with one row per DishCategoryData, showing the dish image, name, monthly
 * sales, price and how many of that dish are chosen. Per-dish counts live in checkDishNumMap, and
 * per-category lists of chosen dishes live in leftCheckNumMap. The caller supplies both maps, and
 * the row's plus (price text) and minus taps change them in place. Every change is reported
 * through OnFoodsClickListener. Dishes that need attribute selection are handed to the listener
 * instead of being counted here. Both maps must be set before rows are drawn, and refresh swaps in
 * new rows.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.suppliermenu.Dish;
import com.galnorex.takeout.models.suppliermenu.DishCategoryData;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierMenuBaseAdapter extends BaseAdapter {

    protected LayoutInflater layoutInflater;
    /**
     * Package-visible so SupplierMenuRightAdapter can read header ids and names for the same rows.
     */
    List<DishCategoryData> dishList = new ArrayList<>();
    /**
     * Maps a category id to the dishes of that category chosen so far. It holds the caller's own
     * map object, so the adds and removes made in the click handlers are visible to anyone else
     * holding it.
     */
    private Map<String, List<Dish>> leftCheckNumMap;
    /**
     * Maps a dish id to how many of that dish are chosen. Every getView reads it, and addFoodToMap
     * and minusFoodToMap write it. A missing or zero entry hides the row's counter.
     */
    private HashMap<String, Integer> checkDishNumMap;
    private Context mContext;

    public SupplierMenuBaseAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    private OnFoodsClickListener listener;

    //当点击右边foods_item中的列表项+或-号时的监听器
    public void setListener(OnFoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference, not a copy; getView looks up the current row's category list in it.
     */
    public void setRightCheckToLeft(Map<String, List<Dish>> rightCheckNumMap) {
        this.leftCheckNumMap = rightCheckNumMap;
    }

    public void setCheckDishNumMap(HashMap<String, Integer> checkDishNumMap) {
        this.checkDishNumMap = checkDishNumMap;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to dishMaps do not reach
     * the rows until the next refresh.
     */
    public void refresh(List<DishCategoryData> dishMaps) {
        dishList.clear();
        dishList.addAll(dishMaps);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dishList.size();
    }

    @Override
    public Object getItem(int position) {
        return dishList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuRightViewHolder viewHolder = null;
        // Inflates a row and builds its holder only when no recycled view is given; a recycled
        // view brings its holder back through the tag. Because of that, each state-dependent view
        // below is set on both branches, or a row would keep another dish's values.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_supplier_menu_right_item, null);
            viewHolder = new MenuRightViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuRightViewHolder) convertView.getTag();
        }

        final DishCategoryData item = dishList.get(position);
        // This row's category list of chosen dishes; the click handlers below add this dish to it
        // and remove it.
        final List<Dish> dishes = leftCheckNumMap.get(item.getDishHeader().getId());
        final Dish dish = item.getDish();

        // Default and error images are set before the URL, so the placeholder replaces a recycled
        // row's old picture while loading or after a failed request.
        viewHolder.imgView.setDefaultImageResId(R.drawable.default_icon_menu);
        viewHolder.imgView.setErrorImageResId(R.drawable.default_icon_menu);
        viewHolder.imgView.setImageUrl(dish.getImgUrl(), TakeOutVolley.getImageLoader());
        viewHolder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The large-image callback fires only when the dish has a non-empty large image
                // URL.
                if (dish.getLargeImgUrl() != null && !TextUtils.isEmpty(dish.getLargeImgUrl())) {
                    listener.onIconClick(item);
                }
            }
        });

        viewHolder.menuNameTxt.setText(dish.getName());
        // String.format fills the resource's format specifiers with the dish's monthly sales
        // value.
        final String monthSale = String.format(mContext.getResources().getString(R.string.supplier_menu_monthsales), dish.getMonthlySales());
        viewHolder.monthSaleTxt.setText(monthSale);
        viewHolder.priceTxt.setText("￥" + dish.getPrice());
        LogUtils.i(SupplierMenuBaseAdapter.class, dish.getId() + "    ----- " + checkDishNumMap.get(dish.getId()));
        // A non-zero count, e.g. 2, shows the counter with "2" and an orange line. A null or 0
        // count hides the counter and uses the plain line color.
        if (checkDishNumMap.get(dish.getId()) != null && checkDishNumMap.get(dish.getId()) != 0) {
            viewHolder.numTxt.setText(String.valueOf(checkDishNumMap.get(dish.getId())));
            viewHolder.menuDelLayout.setVisibility(View.VISIBLE);
            viewHolder.lineIv.setBackgroundColor(mContext.getResources().getColor(R.color.orange_normal));
        } else {
            viewHolder.menuDelLayout.setVisibility(View.GONE);
            viewHolder.lineIv.setBackgroundColor(mContext.getResources().getColor(R.color.supplier_menu_item_line));
        }

        // Final copy so the anonymous click listeners can reach this row's views.
        final MenuRightViewHolder holder = viewHolder;
        // Tapping the price adds one. When getIsNeedSelectDishConfig() is "Y", nothing is counted
        // here and the listener takes over. Otherwise the count goes up, the counter shows, and
        // the dish joins its category list.
        viewHolder.priceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dish.getIsNeedSelectDishConfig().equals("Y")) {
                    listener.onDishAttrSelected(Consts.PLUS_DISH, item);
                } else {
                    holder.menuDelLayout.setVisibility(View.VISIBLE);
                    // The price string is parsed on every tap; e.g. "12.5" reaches onFoodSelected
                    // as 12.5.
                    int num = addFoodToMap(dish.getId(), item, Double.parseDouble(dish.getPrice()));
                    holder.numTxt.setText(String.valueOf(num));
                    holder.lineIv.setBackgroundColor(mContext.getResources().getColor(R.color.orange_normal));
                    // The contains check keeps a dish from being listed twice when it is tapped
                    // again.
                    if (!dishes.contains(dish) && num != 0) {
                        dishes.add(dish);
                    }
                }

            }
        });

        viewHolder.minusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dish.getIsNeedSelectDishConfig().equals("Y")) {
                    listener.onDishAttrSelected(Consts.MINUS_DISH, item);
                } else {
                    // Subtracts one and shows the new count; the counter and orange line go away
                    // only once the count reaches 0.
                    int num = minusFoodToMap(dish.getId(), item, Double.parseDouble(dish.getPrice()));
                    holder.numTxt.setText(String.valueOf(num));
                    if (num == 0) {
                        holder.menuDelLayout.setVisibility(View.GONE);
                        holder.lineIv.setBackgroundColor(mContext.getResources().getColor(R.color.supplier_menu_item_line));
                    }
                    // Removes the dish from its category list by id, and only when the count
                    // reached 0: going from 1 to 0 removes it, going from 2 to 1 keeps it. The
                    // break right after remove stops the for-each before its iterator steps over
                    // the changed list, which would throw ConcurrentModificationException.
                    for (Dish d : dishes) {
                        if (d.getId().equals(dish.getId()) && num == 0) {
                            dishes.remove(d);
                            break;
                        }
                    }
                }

            }
        });

        return convertView;
    }

    //添加
    private int addFoodToMap(String id, DishCategoryData food, double price) {
        int num = checkDishNumMap.get(id);
        num += 1;
        checkDishNumMap.put(id, num);
        if (listener != null)
            listener.onFoodSelected(food, Consts.PLUS_DISH, price);
        return num;
    }

    //移除
    private int minusFoodToMap(String id, DishCategoryData food, double price) {
        // Works like addFoodToMap but subtracts one. The new count is stored only if it is 0 or
        // more; e.g. 3 becomes 2 and is stored. The listener is notified with MINUS_DISH on every
        // call.
        int num = checkDishNumMap.get(id);

        if (--num >= 0) {
            checkDishNumMap.put(id, num);
        }

        if (listener != null)
            listener.onFoodSelected(food, Consts.MINUS_DISH, price);
        return num;
    }

    //监听右边food_item列表+,-点击的自定义接口
    public interface OnFoodsClickListener {
        /**
         * @param food   所选中的food
         * @param flag   +为1 ，-为0  监听加减标志位
         * @param amount 该菜品的单价
         */
        public void onFoodSelected(DishCategoryData food, int flag, double amount);

        /**
         * Called instead of changing counts when the dish needs attribute selection; flag is
         * PLUS_DISH or MINUS_DISH.
         */
        public void onDishAttrSelected(int flag, DishCategoryData food);

        /**
         * Called when the dish image is tapped and the dish has a non-empty large image URL.
         */
        public void onIconClick(DishCategoryData food);
    }

    static class MenuRightViewHolder {
        @InjectView(R.id.supplier_menu_item_img)
        public NetworkImageView imgView;
        @InjectView(R.id.supplier_menu_item_name)
        public TextView menuNameTxt;
        @InjectView(R.id.supplier_menu_item_monthsales)
        public TextView monthSaleTxt;

        /**
         * Visible only while this dish's count is non-zero.
         */
        @InjectView(R.id.supplier_menu_del_root)
        public LinearLayout menuDelLayout;

        @InjectView(R.id.supplier_menu_item_minus)
        public TextView minusTxt;
        @InjectView(R.id.supplier_menu_item_num)
        public TextView numTxt;
        @InjectView(R.id.supplier_menu_item_price)
        public TextView priceTxt;

        @InjectView(R.id.supplier_menu_right_line)
        public ImageView lineIv;

        public MenuRightViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for a category header row, used by SupplierMenuRightAdapter.getHeaderView.
     */
    static class MenuRightHeaderViewHolder {
        @InjectView(R.id.supplier_menu_right_header_txt)
        public TextView headerTxt;

        public MenuRightHeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
