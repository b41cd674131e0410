/*
 * Runs the address chooser in two stages. doInBackground parses the bundled area tree with Gson
 * off the main thread. onPostExecute then chains one dialog per level, and each pick opens the
 * next. The names passed to execute are kept in mSelected and matched by level: 0 for province, 1
 * for city and 2 for county. The callback must be set before execute, because both outcomes call
 * it without a null check.
 */
package com.evravex.app.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

/**
 * 省市区选择：在后台读入 assets/city.json 的省、市、区，再依次弹出省、市、区的单选列表，
 * 列表停在 execute 传入的省、市、区上；隐藏的一级不弹出(省沿用传入的省，区回调为 null)
 */
public class AddressPickTask extends AsyncTask<String, Void, List<AddressPickTask.Area>> {
    private final Activity mActivity;
    private boolean mHideProvince;
    private boolean mHideCounty;
    private Callback mCallback;
    private String[] mSelected;

    public AddressPickTask(Activity activity) {
        mActivity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected List<Area> doInBackground(String... selected) {
        // Kept for the main-thread dialogs. With no arguments it is an empty array, so find
        // matches nothing.
        mSelected = selected;
        try {
            return new Gson().fromJson(ConvertUtils.toString(mActivity.getAssets().open("city.json")),
                    new TypeToken<List<Area>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // A missing asset or unreadable JSON ends in null, which onPostExecute reports as a
            // failed init.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Area> provinces) {
        // An empty list also counts as a failure, so the later provinces.get(0) always has an
        // element.
        if (provinces == null || provinces.isEmpty()) {
            mCallback.onAddressInitFailed();
        } else if (mHideProvince) {
            Area province = find(provinces, 0);
            // With the province hidden, the province named first in execute is used. When no name
            // matches, the file's first province is used.
            pickCity(province != null ? province : provinces.get(0));
        } else {
            pick("选择省份", provinces, 0, new OnPicked() {
                @Override
                public void onPicked(Area province) {
                    pickCity(province);
                }
            });
        }
    }

    private void pickCity(final Area province) {
        pick("选择城市", province.areas, 1, new OnPicked() {
            @Override
            public void onPicked(final Area city) {
                if (mHideCounty) {
                    mCallback.onAddressPicked(new Province(province.name), new City(city.name), null);
                    return;
                }
                pick("选择区县", city.areas, 2, new OnPicked() {
                    @Override
                    public void onPicked(Area county) {
                        mCallback.onAddressPicked(new Province(province.name), new City(city.name), new County(county.name));
                    }
                });
            }
        });
    }

    /**
     * 单选列表，停在传入的第 level 级名字上(没有则不选)
     */
    private void pick(String title, final List<Area> areas, int level, final OnPicked onPicked) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.name);
        }
        Area selected = find(areas, level);
        new AlertDialog.Builder(mActivity).setTitle(title)
                .setSingleChoiceItems(names.toArray(new String[0]), areas.indexOf(selected), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the next level opens, so only one list is
                        // on screen. Cancel closes the dialog without calling back, which ends the
                        // chain.
                        dialog.dismiss();
                        onPicked.onPicked(areas.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private Area find(List<Area> areas, int level) {
        for (Area area : areas) {
            // The first area whose name equals the selected name at that level wins. A level past
            // the passed names never matches.
            if (mSelected != null && level < mSelected.length && area.name.equals(mSelected[level])) {
                return area;
            }
        }
        return null;
    }

    private interface OnPicked {
        void onPicked(Area area);
    }

    /**
     * 一个省、市或区：名字与下一级
     */
    static class Area {
        /**
         * Gson fills name and areas from the JSON fields of the same names.
         */
        String name;
        List<Area> areas = new ArrayList<>();
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
