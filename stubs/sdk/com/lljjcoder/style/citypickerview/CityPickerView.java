package com.lljjcoder.style.citypickerview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

/**
 * Stand-in for the citypickerview library: a plain dialog listing the provinces of China; a tap
 * answers onSelected with that province, closing the dialog otherwise answers onCancel.
 */
public class CityPickerView {

    /** Province-level divisions of China (data). */
    static final String[] PROVINCES = {
            "Beijing", "Tianjin", "Hebei", "Shanxi", "Inner Mongolia", "Liaoning", "Jilin", "Heilongjiang",
            "Shanghai", "Jiangsu", "Zhejiang", "Anhui", "Fujian", "Jiangxi", "Shandong", "Henan",
            "Hubei", "Hunan", "Guangdong", "Guangxi", "Hainan", "Chongqing", "Sichuan", "Guizhou",
            "Yunnan", "Tibet", "Shaanxi", "Gansu", "Qinghai", "Ningxia", "Xinjiang",
            "Taiwan", "Hong Kong", "Macau"
    };

    private Activity activity;
    private CityConfig config;
    private OnCityItemClickListener listener;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the list; does nothing before init. */
    public void showCityPicker() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The library shows a scrolling wheel popup loaded with its own region data; this stub
        // shows a plain list dialog of province names only, and reads nothing from the CityConfig
        // but its title.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(PROVINCES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(new ProvinceBean(PROVINCES[which]), new CityBean(), new DistrictBean());
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
        if (config != null && config.getTitle() != null) {
            builder.setTitle(config.getTitle());
        }
        builder.show();
    }
}
