/*
 * Callback that receives a chosen date as a string.
 */
package com.pririnex.infoplatform.ui.comm;

public interface DateSelectCallBack {
    void onDateSet(String date);
}
