/*
 * Backs the category list shown beside the dish list. Each row shows a category name and a badge
 * with how many distinct dishes of that category are chosen. The selected category is drawn on a
 * highlighted background. Badge counts come from the category-id-to-dishes map given to
 * setLeftCheckNumFromRight, and curPosition picks the highlighted row. As a SectionIndexer it maps
 * category ids, parsed as integers, to row positions and back.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.suppliermenu.Dish;
import com.galnorex.takeout.models.suppliermenu.DishCategory;
import com.galnorex.takeout.view.BadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupplierMenuLeftAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * The screen's context, for the badges of its rows.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private Map<String, List<Dish>> leftCheckNumMap;
    List<DishCategory> dishCategories = new ArrayList<DishCategory>();

    /**
     * Index of the row drawn with the selected background; starts at the first row.
     */
    private int curPosition = 0;

    public SupplierMenuLeftAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's map reference and redraws so every badge picks up the current counts.
     */
    public void setLeftCheckNumFromRight(Map<String, List<Dish>> leftCheckNumMap) {
        this.leftCheckNumMap = leftCheckNumMap;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored, and the previous categories stay in place.
     */
    public void fitData(List<DishCategory> dishCategoryList) {
        if (dishCategoryList != null) {
            dishCategories.clear();
            dishCategories.addAll(dishCategoryList);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws every row so the old selection loses its highlight and the new one gains it.
     */
    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dishCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return dishCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuLeftViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_suppliers_menu_left_item, null);
            viewHolder = new MenuLeftViewHolder(convertView);
            // The badge is created once per inflated row, placed at the top right of itemLayout,
            // and reused whenever the row is recycled.
            viewHolder.badgeView = new BadgeView(mContext, viewHolder.itemLayout);
            viewHolder.badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuLeftViewHolder) convertView.getTag();
        }
        DishCategory node = dishCategories.get(position);
        viewHolder.itemTxt.setText(node.getName());
        // The badge changes only when the map has a list for this category. An empty list sets "0"
        // and hides the badge; a list of 3 dishes shows "3".
        if (leftCheckNumMap != null && leftCheckNumMap.get(node.getId()) != null) {
            if (leftCheckNumMap.get(node.getId()).isEmpty()) {
                viewHolder.badgeView.setText("0");
                // The isShown checks skip hide or show calls on a badge already in that state.
                if (viewHolder.badgeView.isShown()) {
                    viewHolder.badgeView.hide();
                }
            } else {
                int size = leftCheckNumMap.get(node.getId()).size();
                viewHolder.badgeView.setText(String.valueOf(size));
                if (!viewHolder.badgeView.isShown()) {
                    viewHolder.badgeView.show();
                }
            }
        }
        if (curPosition == position) {
            //如果是当前选中的item就设置为选中后的背景颜色
            convertView.setBackgroundResource(R.drawable.menu_left_bg2);
        } else {
            //设置为未选中的背景颜色
            convertView.setBackgroundResource(R.drawable.menu_left_bg_gray_selector);
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Returns null: this indexer maps positions to category ids but supplies no section
        // labels.
        return null;
    }

    /**
     * Linear scan for the first row whose category id, parsed as an integer, equals sectionIndex.
     * E.g. ids "4" and "7" with sectionIndex 7 give 1; no match gives -1.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            int categoryId = Integer.valueOf(dishCategories.get(i).getId());
            if (categoryId == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the row's category id rather than a counted section index; an id that is not numeric
     * throws NumberFormatException.
     */
    @Override
    public int getSectionForPosition(int position) {
        return Integer.valueOf(dishCategories.get(position).getId());
    }

    static class MenuLeftViewHolder {
        @InjectView(R.id.suppliers_cond_one_txt)
        public TextView itemTxt;
        public BadgeView badgeView;
        @InjectView(R.id.suppliers_cond_one_layout)
        RelativeLayout itemLayout;

        public MenuLeftViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
