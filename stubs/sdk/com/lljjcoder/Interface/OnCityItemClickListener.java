package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Stand-in for the citypickerview library: the answer of the picker (the province list only fills
 * the province; city and district come empty).
 */
public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
