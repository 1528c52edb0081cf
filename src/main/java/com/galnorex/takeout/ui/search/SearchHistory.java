/*
 * Keeps two separate lists of recent search words, one for suppliers and one for dishes, in one
 * preferences file. Each list is stored as a Java-serialized ArrayList turned into Base64 text
 * under the key "supplier" or "dish". Saving reads the current list, appends the word and writes
 * the whole list back. Any search type other than "supplier" uses the dish list.
 */
package com.galnorex.takeout.ui.search;

import android.content.Context;
import android.text.TextUtils;

import com.galnorex.takeout.utils.Base64;
import com.galnorex.takeout.utils.prefs.PreferencesUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 用于记录 商家的搜索历史 以及搜索菜品的搜索历史
 */
public class SearchHistory {
    private static final String PREF_SEARCH_FILE = "pref_search_history";
    private static final String PREF_SEARCH_TYPE_DISH = "dish";
    private static final String PREF_SEARCH_TYPE_SUPPLIER = "supplier";
    private static SearchHistory instance;
    private PreferencesUtils utils;

    public SearchHistory() {
        utils = new PreferencesUtils(PREF_SEARCH_FILE);
    }

    public static synchronized SearchHistory getInstance() {
        if (instance == null) {
            instance = new SearchHistory();
        }
        return instance;
    }

    /**
     * 保存搜索历史
     *
     * @param searchType 商家'supplier',菜品'其他'标识
     * @param word       搜索关键字
     */
    public void saveSearchHistory(Context context, String searchType, String word) {
        // Null or empty words are ignored and nothing is written.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        String type;
        // searchType must not be null, since equals is called on it.
        if (searchType.equals(PREF_SEARCH_TYPE_SUPPLIER)) {
            type = PREF_SEARCH_TYPE_SUPPLIER;
        } else {
            type = PREF_SEARCH_TYPE_DISH;
        }
        ArrayList<String> dataList = getSearchHistory(context, type);
        // A fresh list is started when nothing is stored yet or the stored list could not be read.
        if (dataList == null) {
            dataList = new ArrayList<String>();
        }
        boolean canSave = true;
        // A word already in the list is not added again and keeps its old position, so nothing is
        // rewritten.
        if (dataList.contains(word)) {
            canSave = false;
        }
        if (canSave) {
            dataList.add(word);
            // The list holds at most 20 words, oldest first. With 20 entries, adding a 21st gives
            // size 21, and index 0, the oldest word, is dropped.
            if (dataList.size() > 20) {
                dataList.remove(0);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(dataList);
                String history = Base64.encodeBytes(baos.toByteArray());
                utils.putString(context, type, history);
            } catch (IOException e) {
            }
        }
    }

    /**
     * 搜索历史
     *
     * @param searchType 搜索类型 商家'supplier',菜品'其他'标识
     */
    public ArrayList<String> getSearchHistory(Context context, String searchType) {
        String type;
        if (searchType.equals(PREF_SEARCH_TYPE_SUPPLIER)) {
            type = PREF_SEARCH_TYPE_SUPPLIER;
        } else {
            type = PREF_SEARCH_TYPE_DISH;
        }
        String history = utils.getString(context, type, null);
        // Returns null rather than an empty list when nothing is saved for this type, so callers
        // must check.
        if (history == null) {
            return null;
        }
        ArrayList<String> dataList = null;
        try {
            byte[] base = Base64.decode(history);
            ByteArrayInputStream bais = new ByteArrayInputStream(base);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // If decoding or reading the object fails, dataList stays null and the caller gets the
            // same null as for missing history.
            dataList = (ArrayList<String>) ois.readObject();
        } catch (Exception e) {
        }
        return dataList;
    }
}
