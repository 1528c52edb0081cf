/*
 * Pages through supplier detail photos in a ViewPager. appList replaces the photo list, and for
 * null or empty input it substitutes one placeholder entry with an empty image URL, so the pager
 * has at least one page after the call. instantiateItem inflates an ImageView per page and has the
 * Volley image loader fill it, with the default supplier background as the fallback. destroyItem
 * removes the page view, and isViewFromObject relies on the page object being that same view.
 */
package com.galnorex.takeout.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.galnorex.takeout.R;
import com.galnorex.takeout.http.TakeOutVolley;
import com.galnorex.takeout.models.supplierdetails.SupplierDetailPhoto;

import java.util.ArrayList;
import java.util.List;

public class SupplierDetailAdsAdapter extends PagerAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private List<SupplierDetailPhoto> ads = new ArrayList<SupplierDetailPhoto>();

	public SupplierDetailAdsAdapter(Context context) {
		this.context = context;

		mInflater = LayoutInflater.from(context);
	}

    public void appList(List<SupplierDetailPhoto> newAds) {
        if (newAds != null && !newAds.isEmpty()) {
            ads.clear();
            ads.addAll(newAds);
            notifyDataSetChanged();
        } else {
            ads.clear();
            SupplierDetailPhoto detailPhoto = new SupplierDetailPhoto();
            detailPhoto.setTitle("default_1");
            detailPhoto.setDesc("default");
            detailPhoto.setImgUrl("");
            ads.add(detailPhoto);

            notifyDataSetChanged();
        }
    }

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView view = (ImageView) mInflater.inflate(
				R.layout.fg_main_home_ads, container, false);
		
        SupplierDetailPhoto detailPhoto = ads.get(position);

        ImageLoader imageLoader = TakeOutVolley.getImageLoader();
        // The listener from ImageLoader.getImageListener shows the default image first and
        // replaces it with the loaded bitmap when one arrives; on error the default stays.
        imageLoader.get(detailPhoto.getImgUrl(), ImageLoader.getImageListener(view, R.drawable.default_supplier_bg, R.drawable.default_supplier_bg));

		// The view is added to the container and also returned as the page key, which
		// isViewFromObject matches by identity and destroyItem removes.
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}
}
