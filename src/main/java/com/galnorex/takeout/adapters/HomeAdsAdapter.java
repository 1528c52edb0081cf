/*
 * Backs a ViewPager of advertisement banners. appList replaces the held Ad list and notifies the
 * pager. instantiateItem inflates one ImageView per page, starts a Volley image load into it and
 * attaches a click action chosen by the ad's type. destroyItem takes the page view out of the
 * container again. Because getItemPosition answers POSITION_NONE, each data change makes the pager
 * rebuild its pages from the new list.
 */
package com.galnorex.takeout.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.Ad;
import com.galnorex.takeout.ui.main.HomeFragment;
import com.galnorex.takeout.ui.main.SupplierWebActivity;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdsAdapter extends PagerAdapter {
    /**
     * appList refills this list in place and never reassigns it, so the field is never null and
     * getCount reads the current ads.
     */
    private List<Ad> ads = new ArrayList<Ad>();
    private LayoutInflater mInflater;
    private Context context;

    public HomeAdsAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void appList(List<Ad> list){
        // A null or empty list leaves the current ads and pages untouched, so the banner keeps
        // showing the previous ads.
        if(list == null || list.isEmpty()) {
            return;
        }
        ads.clear();
        ads.addAll(list);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return ads.size();
    }

    /**
     * Every page is rebuilt after appList, so no page keeps an old ad's image or target.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object of each page is its own ImageView, because instantiateItem returns the
        // view it adds.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false, so the view is added to the container by the explicit
        // addView below.
        ImageView imageView = (ImageView) mInflater.inflate(R.layout.fg_main_home_ads, container, false);
        LogUtils.i(HomeFragment.class, ads.get(position).getImgUrl());
        ImageLoader imageLoader = TakeOutVolley.getImageLoader();
        // The default background shows while the image loads and stays if the load fails.
        imageLoader.get(ads.get(position).getImgUrl(), ImageLoader.getImageListener(imageView, R.drawable.default_ad_bg, R.drawable.default_ad_bg));
        final Ad ad = ads.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "supplier" opens the supplier's menu for the ad's value, and "url" opens
                // SupplierWebActivity with the value as page address and the title; any other type
                // does nothing. The constructor's context must be an Activity, or the cast fails.
                if(ad.getType().equals("supplier")){
                    IntentUtils.supplierToMenu((Activity) context,ad.getValue(),"");
                }else if(ad.getType().equals("url")){
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url",ad.getValue());
                    bundle.putString("web_title",ad.getTitle());
                    IntentUtils.openActivity((Activity) context,SupplierWebActivity.class,bundle);
                }
            }
        });
        container.addView(imageView, 0);
        // The returned view is the object that isViewFromObject compares against and that
        // destroyItem later removes.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
