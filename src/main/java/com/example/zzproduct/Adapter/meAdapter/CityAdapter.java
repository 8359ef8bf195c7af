/*
 * Lists cities in plain single-text rows and, once at construction, maps each index letter to the
 * position of the first city under it; getCityMap hands that map out. The map is built from the
 * list as given and is not rebuilt if the list changes later, so positions stay right only while
 * the list is unchanged and ordered by letter.
 */
package com.example.zzproduct.Adapter.meAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zzproduct.data.module.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 城市列表，按拼音首字母分组
 */
public class CityAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<CityInfo> cities;
    /**
     * 首字母 -> 该字母下第一个城市的位置
     */
    private final HashMap<String, Integer> cityMap = new HashMap<>();

    public CityAdapter(Context context, ArrayList<CityInfo> cities) {
        this.context = context;
        this.cities = cities;
        for (int i = 0; i < cities.size(); i++) {
            String letter = letterOf(cities.get(i));
            // Only the first position per letter is kept; cities ordered A, B, B give A→0 and B→1.
            if (!cityMap.containsKey(letter)) {
                cityMap.put(letter, i);
            }
        }
    }

    private static String letterOf(CityInfo city) {
        String pinyin = city.getPinyin();
        // Missing pinyin, or a first character outside A–Z after upper-casing, groups under "#";
        // "beijing" gives "B".
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * Returns the adapter's own map rather than a copy, so changes made by a caller affect it.
     */
    public HashMap<String, Integer> getCityMap() {
        return cityMap;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given; the root of simple_list_item_1 is a TextView, which
        // the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(cities.get(position).getName());
        return convertView;
    }
}
