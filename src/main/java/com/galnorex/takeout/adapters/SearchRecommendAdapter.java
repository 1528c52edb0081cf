/*
 * Pages a ViewPager through a list of ready-made GridView pages. refresh appends pages without
 * redrawing. appList replaces the whole list and calls notifyDataSetChanged, but ignores null or
 * empty input. instantiateItem adds the stored view to the pager and returns that same view as the
 * page key, and isViewFromObject matches the two by identity.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater mInflater;

    /**
     * Holds the pages in order, so a page's index here is its pager position.
     */
    private List<GridView> pageViews = new ArrayList<GridView>();

    public SearchRecommendAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void refresh(List<GridView> _pageViews) {
        pageViews.addAll(_pageViews);
    }

    public void appList(List<GridView> data) {
        if (data != null && !data.isEmpty()) {
            pageViews.clear();
            pageViews.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition (Object object) {
        return pageViews.indexOf((GridView)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    /**
     * Removes the page view it is given, which appList may already have taken out of the list.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
