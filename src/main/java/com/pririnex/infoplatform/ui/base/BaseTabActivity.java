/*
 * Base for tab screens that turns back into a two-step exit: the first press shows a toast, and a
 * second press within two seconds exits the app.
 */
package com.pririnex.infoplatform.ui.base;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.utils.AppUtils;
import com.pririnex.infoplatform.utils.ViewUtils;

public abstract class BaseTabActivity<P extends IPresent> extends BaseActivity {

    private static final int BACK_PRESSED_INTERVAL = 2000;
    private long currentBackPressedTime = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms records that time; a press at 11500 ms is 1500 ms later,
        // not over 2000, so the app exits.
        if (System.currentTimeMillis() - this.currentBackPressedTime > BACK_PRESSED_INTERVAL) {
            this.currentBackPressedTime = System.currentTimeMillis();
            ViewUtils.toast(getString(R.string.msg_press_again_exit));
        } else {
            AppUtils.exit(context);
        }
    }
}
