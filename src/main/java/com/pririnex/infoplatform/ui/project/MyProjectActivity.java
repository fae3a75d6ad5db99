/*
 * Lists the user's own projects a page at a time and lets the user open, edit, cancel the release
 * of, finish, close or delete each one. Pull-to-refresh resets pageStart and load-more raises it;
 * both then call loadMyProjectData, whose answer arrives in respSuccess or respFail. List pages
 * are set or appended there, while a successful action reloads page one and shows a toast.
 * pageStart is the state these paths share. A String equal to TAG on the event bus also reloads
 * page one.
 */
package com.pririnex.infoplatform.ui.project;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.MyPorjectAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.MyProjectResults;
import com.pririnex.infoplatform.model.results.ProjectAbutmentCloseResults;
import com.pririnex.infoplatform.model.results.ProjectAbutmentFinishResults;
import com.pririnex.infoplatform.model.results.ProjectAgainReleaseResults;
import com.pririnex.infoplatform.model.results.ProjectDeleteResults;
import com.pririnex.infoplatform.model.results.ProjectReleaseCancelResults;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.Subscribe;

public class MyProjectActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {
    /**
     * Passed with the project id to the detail and edit screens, and also the bus string that
     * makes this list reload page one.
     */
    private final static String TAG = "MyProjectActivity";
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    MyPorjectAdapter mAdapter;
    /**
     * Page number of the latest list request, with DEFAULT_START as page one. For example, after
     * two load-mores it is DEFAULT_START + 2, and if that second request fails it goes back to
     * DEFAULT_START + 1.
     */
    public Integer pageStart = Const.DEFAULT_START;

    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(MyProjectActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initView();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        ctNav.setAction(this);
    }

    private void initView() {
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reset and the request run only when the 600 ms delay ends, so pageStart
                // keeps its old value until then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        // Turns load-more back on in case an earlier empty page had switched it
                        // off.
                        mRecyclerView.setNoMore(false);
                        loadMyProjectData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request goes out, so the request asks for the next page.
                pageStart++;

                loadMyProjectData();
            }
        });
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.refresh();
    }

    private void loadMyProjectData() {
        getMyProjectData(BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT);
    }

    /**
     * These one-argument helpers add the user's token and call the inherited two-argument request
     * of the same name; its answer comes back through respSuccess or respFail.
     */
    private void cancelReleaseProject(int projectId) {
        cancelReleaseProject(BusinessUtils.returnToken(), projectId);
    }

    private void closeAbutmentProject(int projectId) {
        closeAbutmentProject(BusinessUtils.returnToken(), projectId);
    }

    private void finishAbutmentProject(int projectId) {
        finishAbutmentProject(BusinessUtils.returnToken(), projectId);
    }

    private void deleteProject(int id) {
        deleteProject(BusinessUtils.returnToken(), id);
    }

    /**
     * Reloads page one at once, without the 600 ms delay used by pull-to-refresh, and turns
     * load-more back on as that does.
     */
    private void refreshPageData() {
        pageStart = Const.DEFAULT_START;
        mRecyclerView.setNoMore(false);
        loadMyProjectData();
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyPorjectAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<MyProjectResults.DataBean, MyPorjectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyProjectResults.DataBean item, int tag, MyPorjectAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, tag, holder);

                    // Tapping a row opens its details with the project id and TAG.
                    ProjectDetailsActivity.launch(context, new ProjectTransmit(item.getId(), TAG));
                }
            });

            // The adapter's buttons map one to one onto the requests above; only delete asks for
            // confirmation first.
            mAdapter.setOnBtnClick(new MyPorjectAdapter.OnBtnClick() {
                @Override
                public void onCancelReleaseClick(int position, MyProjectResults.DataBean model, MyPorjectAdapter.ViewHolder holder) {
                    cancelReleaseProject(model.getId());
                }

                @Override
                public void onEditClick(int position, MyProjectResults.DataBean model, MyPorjectAdapter.ViewHolder holder) {
                    ProjectEditActivity.launch(context, new ProjectTransmit(model.getId(), TAG));
                }

                @Override
                public void onDeleteClick(int position, MyProjectResults.DataBean model, MyPorjectAdapter.ViewHolder holder) {
                    // Delete runs only from the dialog's delete button; the cancel button uses the
                    // shared cancel handler.
                    ShowDlgAction.showInfoDialogOfCustom(context,
                            ResUtil.getString(R.string.dialog_title_tips),
                            ResUtil.getString(R.string.msg_confirm_delete),
                            ResUtil.getString(R.string.dialog_btn_cancel),
                            ResUtil.getString(R.string.dialog_btn_delete),
                            BusinessUtils.getCancelClick(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteProject(model.getId());
                                }
                            });
                }

                @Override
                public void onFinishClick(int position, MyProjectResults.DataBean model, MyPorjectAdapter.ViewHolder holder) {
                    finishAbutmentProject(model.getId());
                }

                @Override
                public void onCloseClick(int position, MyProjectResults.DataBean model, MyPorjectAdapter.ViewHolder holder) {
                    closeAbutmentProject(model.getId());
                }
            });
        }

        return mAdapter;
    }

    @Override
    public boolean useEventBus() {
        // Returns true to take part in the event bus, which is how onEventMainThread below
        // receives strings.
        return true;
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Other strings on the bus are ignored; event must not be null.
        if (event.equals(TAG)) {
            refreshPageData();
        }
    }

    @Override
    public void respFail(NetError error) {
        // Both failure paths stop the refresh or load-more indicator so the list is not left
        // loading. A failed load-more gives its page back, so the next load-more asks for it again;
        // a failed action leaves the page as it is.
        super.respFail(error);

        // For example, a failed load-more for page DEFAULT_START + 2 leaves the next load-more
        // asking for DEFAULT_START + 2 again; the lower bound keeps pageStart from dropping below
        // page one.
        if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
    }

    @Override
    public void respFail(Object errorObj) {
        super.respFail(errorObj);

        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // Here the page is given back for any failed list response above page one, whether or not
        // a load-more is showing; a failed action leaves pageStart alone.
        if (errorObj instanceof MyProjectResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);

        if (data instanceof MyProjectResults) {
            MyProjectResults results = (MyProjectResults) data;

            // The null check skips the update once the views have been unbound.
            if (mRecyclerView != null) {
                // Every list response ends the refresh indicator, empty or not.
                mRecyclerView.refreshComplete();

                if (Utils.isEmpty(results.getData())) {
                    // An empty page one clears the list, while an empty later page keeps the rows
                    // already shown. Either way load-more is switched off until the next refresh
                    // turns it on.
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.clearData();
                    }
                    mRecyclerView.setNoMore(true);
                } else {
                    // Page one replaces the rows; a later page ends the load-more indicator and is
                    // appended.
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.setData(results.getData());
                    } else {
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(results.getData());
                    }
                }
            }
        } else if (data instanceof ProjectReleaseCancelResults) {
            // Each action success reloads from page one at once, so the list is fetched again with
            // the changed project, then shows the matching toast.
            refreshPageData();

            ViewUtils.toast(ResUtil.getString(R.string.news_msg_cancel_release_success));
        } else if (data instanceof ProjectAbutmentCloseResults) {
            refreshPageData();

            ViewUtils.toast(ResUtil.getString(R.string.news_msg_close_abutment_success));
        } else if (data instanceof ProjectAbutmentFinishResults) {
            refreshPageData();

            ViewUtils.toast(ResUtil.getString(R.string.news_msg_finish_abutment_success));
        } else if (data instanceof ProjectAgainReleaseResults) {
            refreshPageData();

            ViewUtils.toast(ResUtil.getString(R.string.news_msg_release_success));
        } else if (data instanceof ProjectDeleteResults) {
            refreshPageData();

            ViewUtils.toast(ResUtil.getString(R.string.news_msg_delete_success));
        }
    }

    @Override
    public void performAction(View v) {
        // Only the back icon in the title bar is handled; it closes the screen.
        if (v.getId() == R.id.iv_nav_left) {
            context.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_project;
    }

    /**
     * The empty, error and bottom layout hooks do nothing on this screen.
     */
    @Override
    public void showEmptyLayout(String emptyText) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showBottomLayout() {

    }
}
