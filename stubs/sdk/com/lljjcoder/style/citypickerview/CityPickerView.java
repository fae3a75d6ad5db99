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
            "北京市", "天津市", "河北省", "山西省", "内蒙古自治区", "辽宁省", "吉林省", "黑龙江省",
            "上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省",
            "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省",
            "云南省", "西藏自治区", "陕西省", "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区",
            "台湾省", "香港特别行政区", "澳门特别行政区"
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
