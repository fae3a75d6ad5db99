/*
 * Shows the articles returned for the user's token in a paged, pull-to-refresh list, and lets each
 * article be opened, edited, released, withdrawn from release or deleted. Pull-refresh and
 * load-more move the shared pageStart counter and call loadMyArticleData, which sends the token,
 * page and limit through inherited request methods. Every answer comes back to respSuccess or
 * respFail, which branch on the result type. A list result replaces or extends the adapter data,
 * depending on whether pageStart is the first page. Delete, release and cancel results, and a bus
 * event equal to TAG, reload the first page through refreshPageData.
 */
package com.pririnex.infoplatform.ui.article;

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
import com.pririnex.infoplatform.adapter.MyArticleAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.SaveOrReleaseArticleParams;
import com.pririnex.infoplatform.model.results.ArticleDeleteResults;
import com.pririnex.infoplatform.model.results.ArticleReleaseCancelResults;
import com.pririnex.infoplatform.model.results.MyArticleResults;
import com.pririnex.infoplatform.model.results.SaveOrReleaseArticleResults;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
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

/**
 * @Description:我的文章页面
 */
public class MyArticleActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {
    /**
     * Identifies this screen: it is passed as the origin page when opening details or the editor,
     * and a bus event equal to it reloads the list.
     */
    public static final String TAG = "MyArticleActivity";
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Created lazily by getAdapter(); respSuccess uses it directly, which relies on initView
     * having already called getAdapter().
     */
    MyArticleAdapter mAdapter;

    public static void launch(Activity activity) {
        // Starts the screen with an empty extras bundle, because it reads no input.
        Router.newIntent(activity).to(MyArticleActivity.class).data(new Bundle()).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_article;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Makes this activity the title bar's action handler, which is how the back icon reaches
        // performAction.
        ctNav.setAction(this);
    }

    @Override
    public boolean useEventBus() {
        // Answers the base class's event-bus query; onEventMainThread below only fires while the
        // activity is registered.
        return true;
    }

    private void initView() {
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        BusinessUtils.setRecyclerViewSettings(mRecyclerView);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reset and load run 600 ms after the pull; setNoMore(false) re-enables
                // load-more after an earlier empty page turned it off.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pageStart = Const.DEFAULT_START;
                        mRecyclerView.setNoMore(false);
                        loadMyArticleData();
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {
                // Advances the page before requesting it, e.g. from DEFAULT_START to DEFAULT_START
                // + 1; a failed request steps it back in respFail.
                pageStart++;
                loadMyArticleData();
            }
        });
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.refresh();
    }

    /**
     * Page index shared by refresh, load-more and the response handlers. Example: after two
     * load-mores it is DEFAULT_START + 2; a third load-more moves it to +3, and if that fails
     * respFail returns it to +2.
     */
    public Integer pageStart = Const.DEFAULT_START;

    private void loadMyArticleData() {
        // Results arrive later in respSuccess or respFail, not as a return value.
        getMyArticleData(BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT);
    }

    private void releaseArticle(MyArticleResults.DataBean model) {
        int id = model.getId();
        String title = model.getTitle();
        String content = model.getContent();
        // Resends the article's current id, title and content with the release state.
        SaveOrReleaseArticleParams params = new SaveOrReleaseArticleParams(
                title, content, id, Const.ARTICLE_STATUS_RELEASE);
        saveOrReleaseArticle(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(params));
    }

    private void cancelReleaseArticle(int id) {
        // Calls the inherited two-argument request with the stored token; on success, respSuccess
        // reloads the list.
        cancelReleaseArticle(BusinessUtils.returnToken(), id);
    }

    private void deleteArticle(int id) {
        deleteArticle(BusinessUtils.returnToken(), id);
    }

    /**
     * Reloads from the first page and re-enables load-more, as a pull-refresh does; respSuccess
     * then replaces the list.
     */
    private void refreshPageData() {
        // Unlike onRefresh, this runs at once, without the 600 ms delay.
        pageStart = Const.DEFAULT_START;
        mRecyclerView.setNoMore(false);
        loadMyArticleData();
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // The adapter and its callbacks are built once and reused on later calls.
        if (mAdapter == null) {
            mAdapter = new MyArticleAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<MyArticleResults.DataBean, MyArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyArticleResults.DataBean model, int tag, MyArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the article id and TAG as the origin page; the
                    // third argument is 0.
                    ArticleDetailsActivity.launch(context, new NewsTransmit(model.getId(), TAG, 0));
                }
            });
            mAdapter.setOnBtnClick(new MyArticleAdapter.OnBtnClick() {
                @Override
                public void onReleaseClick(int position, MyArticleResults.DataBean model, MyArticleAdapter.ViewHolder holder) {
                    releaseArticle(model);
                }

                @Override
                public void onCancelReleaseClick(int position, MyArticleResults.DataBean model, MyArticleAdapter.ViewHolder holder) {
                    cancelReleaseArticle(model.getId());
                }

                @Override
                public void onEditClick(int position, MyArticleResults.DataBean model, MyArticleAdapter.ViewHolder holder) {

                    // Only the id and the origin page are set; the row's title and content are not
                    // passed to the editor.
                    NewsTransmit newsTransmit = new NewsTransmit();
                    newsTransmit.setNewsID(model.getId());
                    newsTransmit.setFormPage(TAG);
                    WriteArticleActivity.launch(context, newsTransmit);
                }

                @Override
                public void onDeleteClick(int position, final MyArticleResults.DataBean model, MyArticleAdapter.ViewHolder holder) {
                    // Deletion runs only from the dialog's confirm button; the cancel button uses
                    // the shared handler from BusinessUtils.
                    ShowDlgAction.showInfoDialogOfCustom(context,
                            ResUtil.getString(R.string.dialog_title_tips),
                            ResUtil.getString(R.string.msg_confirm_delete),
                            ResUtil.getString(R.string.dialog_btn_cancel),
                            ResUtil.getString(R.string.dialog_btn_delete),
                            BusinessUtils.getCancelClick(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteArticle(model.getId());
                                }
                            });
                }
            });
        }
        return mAdapter;
    }

    @Subscribe
    public void onEventMainThread(String tag) {
        // Other String events on the bus are ignored.
        if (tag.equals(TAG)) {
            refreshPageData();
        }
    }

    @Override
    public void respFail(NetError error) {
        super.respFail(error);
        // A failed load-more gives its page back, so the next load-more asks for it again; a failed
        // delete, release or cancel leaves the page as it is.
        if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
        // Stops the refresh or load-more indicator whichever request failed.
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
    }

    @Override
    public void respFail(Object data) {
        super.respFail(data);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        // This variant steps the page back only for a failed list result and does not check the
        // loading state; it closes the indicators first.
        if (data instanceof MyArticleResults && pageStart > Const.DEFAULT_START) {
            pageStart--;
        }
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if (data instanceof MyArticleResults) {
            MyArticleResults results = (MyArticleResults) data;
            // The binding's unbind() nulls mRecyclerView, so a response that arrives after the
            // screen is torn down is ignored here.
            if (mRecyclerView != null) {
                // Ends the pull-refresh indicator for every list result, first page or not.
                mRecyclerView.refreshComplete();
                if (Utils.isEmpty(results.getData())) {
                    //服务器没传数据
                    if (pageStart == Const.DEFAULT_START) {
                        //首页没有内容，清空原有内容
                        mAdapter.clearData();
                    }
                    // An empty page turns off load-more in both cases; only a refresh, which calls
                    // setNoMore(false), turns it back on.
                    mRecyclerView.setNoMore(true);
                } else {
                    // The first page replaces the rows, so a reload after delete or release drops
                    // stale items; later pages are appended after loadMoreComplete ends the
                    // footer.
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.setData(results.getData());
                    } else {
                        mRecyclerView.loadMoreComplete();
                        mAdapter.addData(results.getData());
                    }
                }
            }
        } else if (data instanceof ArticleDeleteResults) {
            // Each action result reloads from the first page before showing its toast, so row
            // states are fetched from the server again.
            refreshPageData();
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_delete_success));

        } else if (data instanceof ArticleReleaseCancelResults) {
            refreshPageData();
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_cancel_release_success));

        } else if (data instanceof SaveOrReleaseArticleResults) {
            refreshPageData();
            ViewUtils.toast(ResUtil.getString(R.string.news_msg_release_success));
        }
    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showEmptyLayout(String emptyDesc) {
    }

    @Override
    public void showBottomLayout() {
    }

    @Override
    public void performAction(View view) {
        // Only the left title-bar icon is handled, and it closes the screen; other ids do nothing.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }
}
