/*
 * Shows a list of Issue items as images. fitData replaces the held issues and notifies the list,
 * and getView binds each row's ImageView to the issue's picture through the shared Volley
 * ImageLoader. The row keeps its ImageView directly as the view tag, with no holder object.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.Issue;
import com.galnorex.takeout.ui.main.HomeFragment;
import com.galnorex.takeout.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSubjectAdapter extends BaseAdapter {
    /**
     * fitData refills this list in place and never reassigns it, so getCount and getItem always
     * read the same list.
     */
    List<Issue> subjects = new ArrayList<Issue>();
    private LayoutInflater mInflater;
    private Context context;

    public HomeSubjectAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void fitData(List<Issue> issues){
        // Null or empty input keeps the current issues on screen.
        if(issues == null || issues.isEmpty()) {
            return;
        }
        subjects.clear();
        subjects.addAll(issues);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a different issue after fitData replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fg_main_home_subject, null);
            // The ImageView is looked up only once, when the row is inflated, and is then cached
            // as the tag so recycled rows skip the lookup.
            imageView = ButterKnife.findById(convertView, R.id.main_home_subject_img);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }

        LogUtils.i(HomeFragment.class, subjects.get(position).getPic());
        Issue iss = subjects.get(position);
        ImageLoader imageLoader = TakeOutVolley.getImageLoader();
        // The default background covers both the loading time and a failed load.
        imageLoader.get(iss.getPic(), ImageLoader.getImageListener(imageView,R.drawable.default_ad_bg, R.drawable.default_ad_bg));

        return convertView;
    }
}
