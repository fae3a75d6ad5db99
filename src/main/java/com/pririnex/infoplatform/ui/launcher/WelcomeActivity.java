/*
 * Splash screen that waits, then opens the guide screen and finishes itself, and it ignores the
 * back key. Response callbacks inherited from the pager base class open MainActivity. A user-info
 * success first stores the user data when there is any, and a failure opens MainActivity only when
 * flag is true.
 */
package com.pririnex.infoplatform.ui.launcher;

import android.os.Bundle;
import android.os.Handler;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;

public class WelcomeActivity extends BasePagerActivity {
    /**
     * Starts false. Both respFail overloads move on to MainActivity only when it is true.
     */
    private boolean flag = false;
    private Handler mHandler = new Handler();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Splash delay of 1800 ms before routing to the guide; a destroyed splash drops it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                routerMethod();
            }
        }, 1800);
    }

    private void routerMethod() {
        GuideActivity.launch(context);
        // Finishing keeps the splash off the back stack.
        context.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token clears every pending runnable and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public SimpleRecAdapter getAdapter() {
        return null;
    }

    /**
     * Left empty so the back key cannot close the splash before it routes on.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        if (flag) {
            MainActivity.launch(context);
            context.finish();
        }
    }

    @Override
    public void respFail(Object error) {
        super.respFail(error);
        if (flag) {
            MainActivity.launch(context);
            context.finish();
        }
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if (data instanceof UserInfoResults) {
            UserInfoResults mUserInfoResults = (UserInfoResults) data;
            // User data is stored only when the response carries some, and MainActivity opens
            // either way. Other result types are ignored.
            if (!Utils.isEmpty(mUserInfoResults.getData())) {
                BusinessUtils.initUserInfo(mUserInfoResults);
                BusinessUtils.initUserInfoBySP();
            }

            MainActivity.launch(context);
            context.finish();
        }
    }
}
