/*
 * Shows a dish's attribute types as expandable groups and their options as child rows, and tracks
 * what the user picks so it can report a price total. setDishAttrs fills three maps keyed by type
 * id: the chosen configs per type, a checked flag per config for types that allow several choices,
 * and a count per config id. Each child row takes one of three modes: types with limit "1" act as
 * a single choice, options flagged "Y" use plus and minus counters, and the rest toggle checks up
 * to the limit. Each click updates the maps and totalMoney, and then processData syncs the counts,
 * reports to the listener and redraws.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.dishattrs.DishAttrConfig;
import com.galnorex.takeout.models.dishattrs.DishAttrType;
import com.galnorex.takeout.models.dishattrs.DishAttrs;
import com.galnorex.takeout.utils.DoubleUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds selection state across row recycling: rows only render from the maps, and every click
 * writes back into them.
 */
public class DishAttrAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Chosen configs per type id; single-choice types hold at most one entry here, and limited
     * multi-choice types hold at most limitQty entries.
     */
    private HashMap<String, List<DishAttrConfig>> configsHashMap = new HashMap<>();
    /**
     * Checked flag per config, created only for types whose limitQty parses above 1; it is keyed
     * by the config object itself, so lookups depend on DishAttrConfig's equals and hashCode.
     */
    private HashMap<String, HashMap<DishAttrConfig, Boolean>> multiHashMap = new HashMap<>();
    /**
     * Count per config id within each type id, starting at 0 for every config; this is the map
     * handed to the listener.
     */
    private HashMap<String, HashMap<String, Integer>> numHashMap = new HashMap<>();

    LayoutInflater mInflater;
    DishAttrs dishAttrs;
    /**
     * Running sum of the extra prices of all current choices, adjusted on each click rather than
     * recomputed.
     */
    double totalMoney = 0;
    private OnDishAttrSelectedListener listener;

    public interface OnDishAttrSelectedListener {
        /**
         * Receives the per-type count map and the running total after every selection change.
         */
        void onResult(HashMap<String, HashMap<String, Integer>> numconfigs, double total);
    }

    public DishAttrAdapter(Context context, OnDishAttrSelectedListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Fills the selection maps before the redraw, because row rendering looks up each type id in
     * them.
     */
    public void setDishAttrs(DishAttrs dishAttrs) {
        this.dishAttrs = dishAttrs;
        initCheckDataMap(dishAttrs);
        notifyDataSetChanged();
    }

    /**
     * Starts each type with no chosen configs and a count of 0 per config id; getLimitQty must
     * hold an integer string, since it is parsed with Integer.valueOf.
     */
    private void initCheckDataMap(DishAttrs dishAttrs) {
        List<DishAttrType> dishAttrTypes = dishAttrs.getDishAttrTypes().getDishAttrTypeList();
        for (DishAttrType attrType : dishAttrTypes) {
            configsHashMap.put(attrType.getTypeId(), new ArrayList<DishAttrConfig>());
            // Only types allowing more than one choice track per-config checked state
            if (Integer.valueOf(attrType.getLimitQty()).intValue() > 1) {
                HashMap<DishAttrConfig, Boolean> mulDish = new HashMap<>();
                List<DishAttrConfig> configList = attrType.getDishAttrConfigs().getDishAttrConfigList();
                for (DishAttrConfig c : configList) {
                    mulDish.put(c, false);
                }
                multiHashMap.put(attrType.getTypeId(), mulDish);
            }
            // Counts are kept for every type, whatever its limit, so processData and the listener
            // can look up any type id.
            List<DishAttrConfig> configs = attrType.getDishAttrConfigs().getDishAttrConfigList();
            HashMap<String, Integer> numMap = new HashMap<>();
            for (DishAttrConfig config : configs) {
                numMap.put(config.getId(), 0);
            }
            numHashMap.put(attrType.getTypeId(), numMap);
        }
    }

    @Override
    public int getGroupCount() {
        // With no data the list is empty; otherwise there is one group per attribute type, in list
        // order.
        return dishAttrs == null ? 0 : dishAttrs.getDishAttrTypes().getDishAttrTypeList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dishAttrs == null ? 0 : dishAttrs.getDishAttrTypes().getDishAttrTypeList().get(groupPosition).getDishAttrConfigs()
                .getDishAttrConfigList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dishAttrs == null ? null : dishAttrs.getDishAttrTypes().getDishAttrTypeList().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dishAttrs == null ? null : dishAttrs.getDishAttrTypes().getDishAttrTypeList().get(groupPosition).getDishAttrConfigs()
                .getDishAttrConfigList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a group's id stays stable only while the type list
        // keeps its order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child position alone, so children in different groups share the same
        // ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_supplier_dish_attr_group, null);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The top spacer is hidden for the first group only, which sets each later group apart
        // from the one above it.
        if (groupPosition == 0) {
            viewHolder.groupTopView.setVisibility(View.GONE);
        } else {
            viewHolder.groupTopView.setVisibility(View.VISIBLE);
        }
        if (dishAttrs != null) {
            DishAttrType type = dishAttrs.getDishAttrTypes().getDishAttrTypeList().get(groupPosition);
            viewHolder.groupTxt.setText(type.getTypeName());
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_supplier_dish_attr_item, null);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        // The last option in a group shows the full-width divider and the others show the short
        // one; this is set on every call because rows are recycled across positions.
        if (isLastChild) {
            viewHolder.shortSplitLine.setVisibility(View.GONE);
            viewHolder.splitLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shortSplitLine.setVisibility(View.VISIBLE);
            viewHolder.splitLine.setVisibility(View.GONE);
        }
        if (dishAttrs != null) {
            final DishAttrType dishAttrType = dishAttrs.getDishAttrTypes().getDishAttrTypeList().get(groupPosition);
            final DishAttrConfig config = dishAttrType.getDishAttrConfigs().getDishAttrConfigList().get(childPosition);

            // Price is a decimal string, and a positive price is appended as an extra charge; for
            // example, price "2" parses to 2.0 and shows as 2.0 in the suffix.
            if (Double.parseDouble(config.getPrice()) > 0) {
                viewHolder.itemTxt.setText(config.getName() + "（加" + Double.parseDouble(config.getPrice()) + "元）");
            } else {
                viewHolder.itemTxt.setText(config.getName());
            }
            // The counter block appears only for options flagged "Y", although the single-choice
            // branch below takes precedence for types with limit "1".
            if (config.getIsMultiple().equals("Y")) {
                viewHolder.multiLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.multiLayout.setVisibility(View.GONE);
            }

            // Single-choice mode: the check mark shows whether this config is the one entry in the
            // type's chosen list.
            if (dishAttrType.getLimitQty().equals("1")) {
                List<DishAttrConfig> attrConfigs = configsHashMap.get(dishAttrType.getTypeId());
                LogUtils.i(DishAttrAdapter.class, "单选：" + dishAttrType.getTypeId() + "-" + attrConfigs.size());
                viewHolder.itemCheck.setVisibility(attrConfigs.contains(config) ? View.VISIBLE : View.GONE);
                // Tapping the chosen option clears it and subtracts its price, while tapping
                // another option replaces the current choice; for example, with A at 2 chosen,
                // tapping B at 3 takes 2 off the total and adds 3.
                viewHolder.itemTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is read again at click time rather than reusing the one fetched
                        // while rendering, so the click sees the map's current entry.
                        List<DishAttrConfig> dishAttrConfigs = configsHashMap.get(dishAttrType.getTypeId());
                        if (dishAttrConfigs.contains(config)) {
                            dishAttrConfigs.clear();
                            numHashMap.get(dishAttrType.getTypeId()).put(config.getId(), 0);
                            viewHolder.itemCheck.setVisibility(View.GONE);
                            totalMoney = DoubleUtils.sub(totalMoney, Double.parseDouble(config.getPrice()));
                        } else {
                            // The previous choice's price is taken off before the new one is
                            // added, so the total carries only one price for this type.
                            if (!dishAttrConfigs.isEmpty()) {
                                totalMoney = DoubleUtils.sub(totalMoney, Double.parseDouble(dishAttrConfigs.get(0).getPrice()));
                            }
                            dishAttrConfigs.clear();
                            dishAttrConfigs.add(config);
                            viewHolder.itemCheck.setVisibility(View.VISIBLE);
                            totalMoney = DoubleUtils.add(totalMoney, Double.parseDouble(config.getPrice()));
                        }
                        processData();
                    }
                });
            } else if (config.getIsMultiple().equals("Y")) {
                // Counter mode: the check mark is hidden, and the count for this config id is read
                // from numHashMap on each bind.
                viewHolder.itemCheck.setVisibility(View.GONE);
                // Counted only by its plus and minus: a recycled row's name listener would toggle
                // the config that row showed before.
                viewHolder.itemTxt.setOnClickListener(null);
                // numMap and configId are captured by the listeners below, so clicks on a recycled
                // row act on the config the row was last bound to.
                final HashMap<String, Integer> numMap = numHashMap.get(dishAttrType.getTypeId());
                final String configId = config.getId();
                int num = numMap.get(configId).intValue();
                // A count of zero, or anything below it, shows as 0.
                if (num > 0) {
                    viewHolder.numTxt.setText(String.valueOf(num));
                } else {
                    viewHolder.numTxt.setText("0");
                }
                // Minus does nothing at 0, so the count never goes negative and a price is
                // subtracted only for a unit that was added.
                viewHolder.minusTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = numMap.get(configId);
                        if (num > 0) {
                            num--;
                            numMap.put(configId, num);
                            totalMoney = DoubleUtils.sub(totalMoney, Double.parseDouble(config.getPrice()));
                            processData();
                        }
                    }
                });

                // Plus has no upper bound; each press adds one unit and passes the option's price
                // to DoubleUtils.add once.
                viewHolder.plusTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i(DishAttrAdapter.class, "-----click plus----");
                        int num = numMap.get(configId);
                        num++;
                        numMap.put(configId, num);
                        totalMoney = DoubleUtils.add(totalMoney, Double.parseDouble(config.getPrice()));
                        processData();
                    }
                });
            } else {
                // Limited multi-choice mode relies on multiHashMap having an entry for this type,
                // which initCheckDataMap creates only when limitQty is above 1.
                final HashMap<DishAttrConfig, Boolean> mulDish = multiHashMap.get(dishAttrType.getTypeId());
                viewHolder.itemCheck.setVisibility(mulDish.get(config) ? View.VISIBLE : View.GONE);
                viewHolder.itemTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int limitQty = Integer.valueOf(dishAttrType.getLimitQty()).intValue();
                        HashMap<DishAttrConfig, Boolean> checkedMap = multiHashMap.get(dishAttrType.getTypeId());
                        List<DishAttrConfig> dishAttrConfigs = configsHashMap.get(dishAttrType.getTypeId());
                        LogUtils.i(DishAttrAdapter.class, "--click--" + dishAttrType.getTypeId() + " - " + dishAttrConfigs.size());
                        if (checkedMap.get(config)) {
                            checkedMap.put(config, false);
                            numHashMap.get(dishAttrType.getTypeId()).put(config.getId(), 0);
                            if (dishAttrConfigs.contains(config)) {
                                dishAttrConfigs.remove(config);
                            }
                            viewHolder.itemCheck.setVisibility(View.GONE);
                            totalMoney = DoubleUtils.sub(totalMoney, Double.parseDouble(config.getPrice()));
                        } else {
                            // A new check is refused once the list already holds limitQty configs:
                            // with limitQty 3, a list of 3 gives 3 > 2, so the toast shows and
                            // nothing changes, while a list of 2 is allowed.
                            if (dishAttrConfigs.size() > limitQty - 1) {
                                ToastUtils.show("最多只能选择" + limitQty + "样");
                                return;
                            }
                            // The contains check keeps a config from being listed twice.
                            if (!dishAttrConfigs.contains(config)) {
                                dishAttrConfigs.add(config);
                            }
                            checkedMap.put(config, true);
                            viewHolder.itemCheck.setVisibility(View.VISIBLE);
                            totalMoney = DoubleUtils.add(totalMoney, Double.parseDouble(config.getPrice()));
                        }
                        // Both branches end in processData, which redraws every row from the
                        // updated maps.
                        processData();
                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * For every type with a selection, resets its counts to 0 and then sets each chosen config to
     * 1, so counts mirror configsHashMap. Types with no selection keep their counts (a cleared
     * choice's count is reset where it is cleared). The listener then receives the live map, not a copy.
     */
    private void processData() {
        LogUtils.i(DishAttrAdapter.class, "--->" + totalMoney);
        Iterator<String> iterator = configsHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            List<DishAttrConfig> cfs = configsHashMap.get(s);
            LogUtils.i(DishAttrAdapter.class, "s---" + s + "=" + cfs.size());
            final HashMap<String, Integer> numMap = numHashMap.get(s);
            if (!cfs.isEmpty()) {
                // Example: with [A, C] chosen out of A, B and C, the counts become A=1, B=0, C=1,
                // replacing any earlier counts in that type.
                Iterator iter = numMap.keySet().iterator();
                while (iter.hasNext()) {
                    String cfId = (String) iter.next();
                    numMap.put(cfId, 0);
                }
                iter = cfs.iterator();
                while (iter.hasNext()) {
                    DishAttrConfig dc = (DishAttrConfig) iter.next();
                    numMap.put(dc.getId(), 1);
                }
            }

        }
        if (listener != null) {
            listener.onResult(numHashMap, totalMoney);
        }
        // Redraws so that every row re-reads its check mark and count from the maps.
        notifyDataSetChanged();
    }

    /**
     * Views of a group header, bound once per inflated row and kept in that row's tag.
     */
    static class GroupViewHolder {
        @InjectView(R.id.dish_attr_goup_txt)
        TextView groupTxt;
        @InjectView(R.id.dish_attr_goup_top_height)
        View groupTopView;

        public GroupViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Views of one option row; which of them show depends on the mode chosen in getChildView.
     */
    static class ItemViewHolder {
        @InjectView(R.id.dish_attr_goup_item_txt)
        TextView itemTxt;
        @InjectView(R.id.dish_atrr_group_item_check_single)
        ImageView itemCheck;
        @InjectView(R.id.dish_atrr_group_item_split_short)
        ImageView shortSplitLine;
        @InjectView(R.id.dish_atrr_group_item_split)
        ImageView splitLine;
        @InjectView(R.id.dish_atrr_group_item_check_multiple)
        LinearLayout multiLayout;
        @InjectView(R.id.supplier_dish_attr_item_minus)
        TextView minusTxt;
        @InjectView(R.id.supplier_dish_attr_item_num)
        TextView numTxt;
        @InjectView(R.id.supplier_dish_attr_item_plus)
        TextView plusTxt;

        public ItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
