/*
 * Builds one shared Volley request queue and an image loader on it, both held in static fields.
 * init must run before either getter; until then the getters return null. The loader's memory
 * cache is a byte-limited LRU map from image key to bitmap.
 */
package com.galnorex.takeout.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Volley的请求队列和图片加载器, 在Application中初始化
 */
public class TakeOutVolley {

    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;

    public static void init(Context context) {
        // 默认缓存目录 cache/volley, DataCacheMgr清除的就是它
        mRequestQueue = Volley.newRequestQueue(context);
        // 内存的1/8用作图片缓存(单位字节)
        int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        // The cache budget is cacheSize bytes, for example 8388608 on a 64 MB heap, because sizeOf
        // below measures each bitmap in bytes.
        mImageLoader = new ImageLoader(mRequestQueue, new BitmapLruCache(cacheSize));
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    private static class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Counts bytes so the limit matches cacheSize. A 100x100 ARGB_8888 bitmap has 400 row
            // bytes and weighs 40000.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
