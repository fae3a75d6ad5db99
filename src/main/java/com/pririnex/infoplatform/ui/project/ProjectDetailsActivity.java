/*
 * Shows one project's details together with its paged comments, and lets the user post comments,
 * reply to them and call the contact; the author can also manage the project. initData reads the
 * ProjectTransmit stored by launch, builds the recycler view with a header, starts a comment
 * refresh and requests the project details. Requests go through same-named overloads that take the
 * token and project id, and every result comes back through respSuccess or respFail, which branch
 * on the result's type. A details result rebuilds the author's menu items and fills the header,
 * while comment results either replace or extend the adapter's data depending on pageStart.
 * replyCommentID and pageStart are shared state: the first decides between a reply and a new
 * comment on send, and the second is the page cursor that load-more advances and a failure rolls
 * back.
 */
package com.pririnex.infoplatform.ui.project;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.CommentsAdapter;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.CommentsReplyParams;
import com.pririnex.infoplatform.model.request.ProjectAgainReleaseParams;
import com.pririnex.infoplatform.model.request.ProjectCommentsAddParams;
import com.pririnex.infoplatform.model.results.CommentsReplyResults;
import com.pririnex.infoplatform.model.results.NewsDetailsCommentsResults;
import com.pririnex.infoplatform.model.results.ProjectAbutmentCloseResults;
import com.pririnex.infoplatform.model.results.ProjectAbutmentFinishResults;
import com.pririnex.infoplatform.model.results.ProjectAgainReleaseResults;
import com.pririnex.infoplatform.model.results.ProjectCommentsAddResults;
import com.pririnex.infoplatform.model.results.ProjectDeleteResults;
import com.pririnex.infoplatform.model.results.ProjectDetailsResults;
import com.pririnex.infoplatform.model.results.ProjectGetContactResults;
import com.pririnex.infoplatform.model.results.ProjectReleaseCancelResults;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.ui.user.LoginActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DateUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomPopupWindow.ContextMenuItem;
import com.pririnex.infoplatform.widget.CustomPopupWindow.PopContextMenu;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RoundImageView;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailsActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener, View.OnFocusChangeListener {
  public static final String TAG = "ProjectDetailsActivity";
  /**
   * The transmit object is stored as a serializable extra under TAG, and initData reads it back
   * with the same key.
   */
  public static void launch(final Activity activity, final ProjectTransmit projectTransmit) {
    Router.newIntent(activity).to(ProjectDetailsActivity.class).putSerializable(TAG, projectTransmit).launch();
  }
  @BindView(R.id.nav)
  CustomTitlebar ctNav;
  @BindView(R.id.recyclerview)
  XRecyclerView mRecyclerView;
  @BindView(R.id.v_divider)
  View vDivider;
  @BindView(R.id.empty_rl_layout)
  RelativeLayout emptyRlLayout;
  @BindView(R.id.empty_iv_icon)
  ImageView emptyIvIcon;
  @BindView(R.id.empty_tv_msg)
  TextView emptyTvMsg;
  @BindView(R.id.btn_reload)
  Button btnReload;
  @BindView(R.id.ll_empty)
  LinearLayout llEmpty;
  @BindView(R.id.rl_comment)
  RelativeLayout rlComment;
  @BindView(R.id.iv_send)
  ImageView ivSend;
  @BindView(R.id.edt_comment)
  EditText edtComment;
  /**
   * Created once in initView; respSuccess fills its views with project data and its click handler
   * reads mProjectDetailsResults.
   */
  private HeaderView headerView = null;
  private ProjectTransmit mProjectTransmit;
  private View header;
  /**
   * Stays null until the details request succeeds; releaseAgainProject and the get-phone-number
   * dialog read from it.
   */
  private ProjectDetailsResults mProjectDetailsResults = null;//项目的详细内容的返回结果
  private CommentsAdapter mAdapter;
  /**
   * Reset to Const.DEFAULT_START on refresh and after posting, incremented by load-more, and
   * decremented after a failed load-more. respSuccess compares it with DEFAULT_START to decide
   * whether a page replaces the list (first page) or is appended to it.
   */
  public Integer pageStart = Const.DEFAULT_START;
  //弹出菜单
  protected PopContextMenu popContextMenu;
  /**
   * Handed to popContextMenu in initToolBar and refilled in respSuccess on each details load;
   * performAction maps a selected index back to an action by comparing these titles with string
   * resources.
   */
  protected List<ContextMenuItem> itemList = new ArrayList<>();
  /**
   * A value of -1 means the next send is a new comment; any other value is the id of the comment
   * being replied to. It is set by the reply button and reset after a successful reply, or when
   * focus leaves while the field is empty.
   */
  private int replyCommentID = -1;

  @Override
  public SimpleRecAdapter getAdapter() {
    // Created lazily, so initView and respSuccess share one instance; respSuccess also uses
    // mAdapter directly, which relies on initView having called this first.
    if (mAdapter == null) {
      mAdapter = new CommentsAdapter(context);
      mAdapter.setRecItemClick(new RecyclerItemCallback<NewsDetailsCommentsResults.DataBean.ItemsBean, CommentsAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean model, int tag, CommentsAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
        }
      });
      mAdapter.setOnPageClick(new CommentsAdapter.OnPageClick() {
        @Override
        public void onReplyClick(final int position, final NewsDetailsCommentsResults.DataBean.ItemsBean model, final CommentsAdapter.ViewHolder holder) {
          // Entering reply mode: the hint names the comment's author, and the stored id makes the
          // next send call replyProjectComments instead of addProjectComments.
          edtComment.setHint(ResUtil.getString(R.string.comments_hint_reply_comm) + model.getComment().getUserName());
          edtComment.requestFocus();
          // The keyboard opens only if requestFocus actually gave the field focus.
          if (edtComment.hasFocus()) {
            ViewUtils.showKeyboard(context, edtComment);
          }
          replyCommentID = model.getComment().getId();
        }

        @Override
        public void onImageClick(final int position, final NewsDetailsCommentsResults.DataBean.ItemsBean model, final CommentsAdapter.ViewHolder holder) {
        }
      });
    }
    return mAdapter;
  }

  @Override
  public void bindEvent() {
    super.bindEvent();
    ctNav.setAction(this);
    edtComment.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send icon is active and clickable only while the field holds text; onViewClicked
        // repeats the empty check as well.
        if (!Utils.isEmpty(s.toString())) {
          ivSend.setImageResource(R.mipmap.ic_comm_send_active);
          ivSend.setClickable(true);
        } else {
          ivSend.setImageResource(R.mipmap.ic_comm_send_normal);
          ivSend.setClickable(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Must run before initView and loadProjectContentData, because both read the project id from
    // mProjectTransmit.
    mProjectTransmit = (ProjectTransmit) this.getIntent().getSerializableExtra(TAG);
    initView();
    initToolBar();
    loadProjectContentData();
  }

  //初始化ToolBar
  public void initToolBar() {
    // itemList is still empty here, and the right button stays hidden until respSuccess finds that
    // the viewer is the author.
    popContextMenu = new PopContextMenu(this, ctNav);
    ctNav.setShowRightImageButton(false);
    popContextMenu.setItemList(itemList);
  }

  private void initView() {
    BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
    BusinessUtils.setRecyclerViewSettings(mRecyclerView);
    // Inflated with the content view as parent for layout params but not attached to it, because
    // the recycler view adds it as a header.
    header = LayoutInflater.from(context).inflate(R.layout.header_project_details, context.findViewById(android.R.id.content), false);
    headerView = new HeaderView(header);
    mRecyclerView.addHeaderView(header);
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // After a 600 ms delay, the cursor is reset, the no-more flag is cleared and the first
        // comment page is requested again.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            pageStart = Const.DEFAULT_START;
            mRecyclerView.setNoMore(false);
            loadProjectCommData(false);
          }
        }, 600);
      }

      @Override
      public void onLoadMore() {
        // The cursor advances before the request is sent; respFail moves it back if the request
        // fails.
        pageStart++;
        loadProjectCommData(false);
      }
    });
    mRecyclerView.setAdapter(getAdapter());
    mRecyclerView.refresh();
  }

  //获得项目的内容数据
  private void loadProjectContentData() {
    getProjectContentData(BusinessUtils.returnToken(), mProjectTransmit.getProjectID());
  }

  //取消发布项目
  private void cancelReleaseProject() {
    cancelReleaseProject(BusinessUtils.returnToken(), mProjectTransmit.getProjectID());
  }

  //结束对接
  private void closeAbutmentProject() {
    closeAbutmentProject(BusinessUtils.returnToken(), mProjectTransmit.getProjectID());
  }

  //完成对接
  private void finishAbutmentProject() {
    finishAbutmentProject(BusinessUtils.returnToken(), mProjectTransmit.getProjectID());
  }

  //删除项目
  private void deleteProject() {
    deleteProject(BusinessUtils.returnToken(), mProjectTransmit.getProjectID());
  }

  //获得项目的评论数据
  private void loadProjectCommData(boolean isRefresh) {
    getProjectCommData(isRefresh, BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT, mProjectTransmit.getProjectID());
  }

  //获取联系方式
  private void getContact(boolean isRefresh) {
    getContact(isRefresh, BusinessUtils.returnToken(), mProjectTransmit.getProjectID());
  }

  //发布重新发布项目
  private void releaseAgainProject() {
    // Reads mProjectDetailsResults without a null check. Its only caller is the menu, which
    // respSuccess fills only after the details have loaded. The request resends the loaded project
    // fields together with the project id.
    ProjectDetailsResults.DataBean innerData = mProjectDetailsResults.getData();
    ProjectAgainReleaseParams params = new ProjectAgainReleaseParams(mProjectTransmit.getProjectID(), innerData.getType(), innerData.getMoney(),
        innerData.getIndustryId(), innerData.getIndustry(), innerData.getProvince(), innerData.getContactName(), innerData.getContactPhone(), innerData.getIntroduction());
    releaseAgainProject(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(params));
  }

  //添加项目评论
  private void addProjectComments() {
    ProjectCommentsAddParams params = new ProjectCommentsAddParams(mProjectTransmit.getProjectID(), edtComment.getText().toString());
    addProjectComments(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(params));
  }

  //回复项目评论
  private void replyProjectComments(int commentID) {
    //1.项目
    CommentsReplyParams params = new CommentsReplyParams(Const.COMMENTS_REPLY_TYPE_PROJECT, commentID, edtComment.getText().toString());
    replyProjectComments(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(params));
  }

  //刷新页面数据
  private void refreshPageData() {
    // Called after an author action changes the project: reloads the details, which rebuilds the
    // menu, and the comments at the current pageStart, which is not reset here.
    loadProjectContentData();
    loadProjectCommData(false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_project_details;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    switch (view.getId()) {
    }
  }

  //点击评论栏以外的区域时隐藏键盘
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // On a press outside the comment bar, as ViewUtils decides, the keyboard is hidden and focus
    // cleared. If the field is empty, reply mode is dropped and the plain hint restored; typed
    // text keeps the reply target.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      if (ViewUtils.isShouldHideKeyboard(rlComment, ev)) {
        ViewUtils.hideKeyboard(context);
        if (edtComment.hasFocus()) {
          edtComment.clearFocus();
        }
        if (Utils.isEmpty(edtComment.getText().toString()) || Utils.isEmpty(edtComment.getText())) {
          replyCommentID = -1;
          edtComment.setHint(ResUtil.getString(R.string.comments_hint_comm));
        }
      }
    }
    // The event is always passed on, so the touched view still receives it.
    return super.dispatchTouchEvent(ev);
  }


  @Override
  public void showBottomLayout() {

  }

  @Override
  public void showEmptyLayout(String msg) {
  }

  @Override
  public void respFail(NetError error) {
    super.respFail(error);
    // A failed load-more gives its page back, so the next load-more asks for it again.
    if (mRecyclerView.isLoadingMore() && pageStart > Const.DEFAULT_START) {
      pageStart--;
    }
    // The error panel also ends any refresh or load-more and empties the comment list.
    showErrorLayout();
  }

  @Override
  public void respFail(Object error) {
    super.respFail(error);
    // Ends the refresh or load-more spinner in every case. Only a failed comment result rolls the
    // cursor back, and only above the first page: a failed load at DEFAULT_START+2 returns to
    // DEFAULT_START+1.
    BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
    if (error instanceof NewsDetailsCommentsResults && pageStart > Const.DEFAULT_START) {
      pageStart--;
    }
  }

  @Override
  public void respSuccess(Object data) {
    super.respSuccess(data);
    if (data instanceof ProjectDetailsResults) {
      //获得项目详细的结果
      mProjectDetailsResults = (ProjectDetailsResults) data;
      // Menu items are offered only to the author and depend on the project status; a finished
      // project hides the button and adds no items.
      if (BusinessUtils.isMe(mProjectDetailsResults.getData().getAuthorId())) {
        ctNav.setShowRightImageButton(true);
        // Cleared on each details load, so reloading after a status change replaces the items
        // instead of appending duplicates.
        itemList.clear();
        if (mProjectDetailsResults.getData().getStatus() == Const.PROJECT_STATUS_ALREADY_REPLY) {
          itemList.add(new ContextMenuItem(ResUtil.getString(R.string.project_btn_close)));
          itemList.add(new ContextMenuItem(ResUtil.getString(R.string.project_btn_finish)));
        } else {
          if (mProjectDetailsResults.getData().getStatus() == Const.PROJECT_STATUS_NOT_REPLY) {
            itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_del)));
            itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_edit)));
            itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_reply)));
          } else if (mProjectDetailsResults.getData().getStatus() == Const.PROJECT_STATUS_WAIT_AUDITING) {
            itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_reply_cancel)));
          } else if (mProjectDetailsResults.getData().getStatus() == Const.PROJECT_STATUS_AUDITING_NOT_PASS) {
            itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_del)));
            itemList.add(new ContextMenuItem(ResUtil.getString(R.string.article_edit)));
          } else if (mProjectDetailsResults.getData().getStatus() == Const.PROJECT_STATUS_ABUTMENT_FINISHED) {
            ctNav.setShowRightImageButton(false);
          }
        }
      }
      //积分大于0且尚未消费过时，查看联系方式需要消耗积分
      boolean isNeedConsume = mProjectDetailsResults.getData().getJifen() > 0 && !Utils.getBoolean(mProjectDetailsResults.getData().getHasConsumed());
      getAdapter().setParentData(mProjectDetailsResults.getData().getAuthorId());
      //加载图片、设置其他内容
      ILFactory.getLoader().loadNet(headerView.ivAvatar, mProjectDetailsResults.getData().getAuthorImage(), BusinessUtils.getLoaderUserOptions());
      headerView.tvNickname.setText(mProjectDetailsResults.getData().getAuthorName());
      headerView.tvDateTime.setText(DateUtils.getNormalFormatDateTime(mProjectDetailsResults.getData().getPublishTime()));
      ViewUtils.showCtrl(headerView.rbtnAuthentication, Utils.getBoolean(mProjectDetailsResults.getData().getIsAuthenticated()));
      headerView.tvProjectTitle.setText(BusinessUtils.getProjectName(mProjectDetailsResults.getData()));
      headerView.tvContent.setText(mProjectDetailsResults.getData().getIntroduction());
      // The full name is shown only when the viewer is logged in, authenticated and owes nothing;
      // otherwise the masked form is shown. Example: an authenticated viewer looking at a project
      // with jifen 5 and hasConsumed false gets the masked name plus the get-number button.
      headerView.tvContact.setText((BusinessUtils.isLogin() && BusinessUtils.isAuthentication()) && !isNeedConsume ? mProjectDetailsResults.getData().getContactName()
          : BusinessUtils.getHideContactName(mProjectDetailsResults.getData().getContactName()));
      headerView.tvPhone.setText(mProjectDetailsResults.getData().getContactPhone());
      // The get-number button and the phone text use exactly opposite conditions, so exactly one
      // of them is visible.
      ViewUtils.showCtrl(headerView.rbtnGetPhoneNum, !(BusinessUtils.isLogin() && BusinessUtils.isAuthentication()) || isNeedConsume);
      ViewUtils.showCtrl(headerView.tvPhone, (BusinessUtils.isLogin() && BusinessUtils.isAuthentication()) && !isNeedConsume);
    } else if (data instanceof NewsDetailsCommentsResults) {
      //项目的评论结果
      NewsDetailsCommentsResults resp = (NewsDetailsCommentsResults) data;
      // The header is revealed once comments arrive, and the label uses the server's total rather
      // than this page's size.
      ViewUtils.showCtrl(header, true);
      headerView.tvCommentsSection.setText(ResUtil.getString(R.string.comments_comm_label) + " " + resp.getData().getTotal());
      if (mRecyclerView != null) {
        mRecyclerView.refreshComplete();
        //如果返回的数据为空
        if (Utils.isEmpty(resp.getData().getItems())) {
          // An empty first page clears the list and an empty later page only marks the end; in
          // both cases setNoMore stops further load-more.
          if (pageStart == Const.DEFAULT_START) {
            mAdapter.clearData();
          }
          mRecyclerView.setNoMore(true);
        } else {
          hideEmptyLayout();
          // The first page replaces the list; later pages are appended and close the load-more
          // state.
          if (pageStart == Const.DEFAULT_START) {
            mAdapter.setData(resp.getData().getItems());
          } else {
            mRecyclerView.loadMoreComplete();
            mAdapter.addData(resp.getData().getItems());
          }
        }
      }
    } else if (data instanceof ProjectCommentsAddResults) {
      // After posting, the cursor returns to the first page, the list is reloaded with isRefresh
      // true and scrolled toward the top.
      pageStart = Const.DEFAULT_START;
      loadProjectCommData(true);
      // Clearing the text fires the TextWatcher, which turns the send icon inactive again.
      edtComment.setText(null);
      mRecyclerView.smoothScrollToPosition(2);
      ViewUtils.toast(ResUtil.getString(R.string.news_msg_comments_add_success));
    } else if (data instanceof CommentsReplyResults) {
      pageStart = Const.DEFAULT_START;
      loadProjectCommData(true);
      edtComment.setText(null);
      // Leaves reply mode, so the next send becomes a new comment.
      replyCommentID = -1;
      edtComment.setHint(ResUtil.getString(R.string.comments_hint_comm));
      mRecyclerView.smoothScrollToPosition(2);
      ViewUtils.toast(ResUtil.getString(R.string.news_msg_comments_reply_success));
    } else if (data instanceof ProjectReleaseCancelResults) {
      refreshPageData();
      ViewUtils.toast(ResUtil.getString(R.string.news_msg_cancel_release_success));
      // Each status-changing result refreshes the page, shows a toast and posts the originating
      // page's value on the bus.
      BusProvider.getBus().post(mProjectTransmit.getFormPage());
    } else if (data instanceof ProjectAbutmentCloseResults) {
      refreshPageData();
      ViewUtils.toast(ResUtil.getString(R.string.news_msg_close_abutment_success));
      BusProvider.getBus().post(mProjectTransmit.getFormPage());
    } else if (data instanceof ProjectAbutmentFinishResults) {
      refreshPageData();
      ViewUtils.toast(ResUtil.getString(R.string.news_msg_finish_abutment_success));
      BusProvider.getBus().post(mProjectTransmit.getFormPage());
    } else if (data instanceof ProjectAgainReleaseResults) {
      refreshPageData();
      ViewUtils.toast(ResUtil.getString(R.string.news_msg_release_success));
      BusProvider.getBus().post(mProjectTransmit.getFormPage());
    } else if (data instanceof ProjectDeleteResults) {
      ViewUtils.toast(ResUtil.getString(R.string.news_msg_delete_success));
      // A deleted project closes the activity instead of reloading.
      context.finish();
      BusProvider.getBus().post(mProjectTransmit.getFormPage());
    } else if (data instanceof ProjectGetContactResults) {
      // Contact obtained: a user-info update event is posted and the header switches to the full
      // name and number kept from the details result.
      BusProvider.getBus().post(Const.EBUS_USER_INFO_UPDATE);
      ViewUtils.showCtrl(headerView.rbtnGetPhoneNum, false);
      ViewUtils.showCtrl(headerView.tvPhone, true);
      ViewUtils.showCtrl(headerView.tvContact, true);
      headerView.tvContact.setText(mProjectDetailsResults.getData().getContactName());
      headerView.tvPhone.setText(mProjectDetailsResults.getData().getContactPhone());
    }
  }

  @Override
  public void showErrorLayout() {
    emptyIvIcon.setImageResource(R.mipmap.ic_error_view);
    emptyTvMsg.setText(ResUtil.getString(R.string.msg_net_abnormal));
    ViewUtils.showCtrl(emptyIvIcon, true);
    ViewUtils.showCtrl(emptyTvMsg, true);
    ViewUtils.showCtrl(llEmpty, true);
    ctNav.setShowRightImageButton(false);
    BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
    // Also hides the menu button; while llEmpty is visible, performAction refuses to open the
    // menu.
    getAdapter().clearData();
  }

  @Override
  public void hideErrorLayout() {
    hideEmptyLayout();
  }

  public void hideEmptyLayout() {
    ViewUtils.showCtrl(emptyIvIcon, false);
    ViewUtils.showCtrl(emptyTvMsg, false);
    ViewUtils.showCtrl(llEmpty, false);
  }

  @OnClick(R.id.iv_send)
  public void onViewClicked() {
    // Login is checked before emptiness; then replyCommentID chooses between a reply and a new
    // comment.
    if (!BusinessUtils.isLogin()) {
      ViewUtils.toast(ResUtil.getString(R.string.user_msg_not_login_operate));
    } else {
      if (Utils.isEmpty(edtComment.getText().toString())) {
        return;
      }
      if (replyCommentID != -1) {
        replyProjectComments(replyCommentID);
      } else {
        addProjectComments();
      }
    }
  }

  @Override
  public void performAction(View view) {
    switch (view.getId()) {
      case R.id.iv_nav_left:
        context.finish();
        break;
      case R.id.iv_nav_right:
        // No menu while the error panel shows or when the viewer has no actions.
        if (llEmpty.getVisibility() == View.VISIBLE) return;
        if (itemList.size() < 1) return;
        // The listener is set again on each open. Selections are matched by comparing title
        // strings with the same resources respSuccess uses to build itemList, so the two places
        // must stay in step.
        popContextMenu.setOnItemSelectListener(i -> {
          if (itemList.get(i).getTitle().equals(ResUtil.getString(R.string.article_del))) {
            deleteProject();
          } else if (itemList.get(i).getTitle().equals(ResUtil.getString(R.string.article_edit))) {
            // Edit opens the editor with a new transmit carrying the same project id and
            // originating page.
            ProjectEditActivity.launch(context, new ProjectTransmit(mProjectTransmit.getProjectID(), mProjectTransmit.getFormPage()));
          } else if (itemList.get(i).getTitle().equals(ResUtil.getString(R.string.article_reply))) {
            releaseAgainProject();
          } else if (itemList.get(i).getTitle().equals(ResUtil.getString(R.string.article_reply_cancel))) {
            cancelReleaseProject();
          } else if (itemList.get(i).getTitle().equals(ResUtil.getString(R.string.project_btn_close))) {
            closeAbutmentProject();
          } else if (itemList.get(i).getTitle().equals(ResUtil.getString(R.string.project_btn_finish))) {
            finishAbutmentProject();
          }
        });
        popContextMenu.showMenu(Gravity.TOP | Gravity.RIGHT);
        break;
    }
  }

  /**
   * Holds the header's views, bound in the constructor, and handles their clicks using the
   * enclosing activity's data and permission helper.
   */
  class HeaderView {
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rbtn_authentication)
    RadiusButton rbtnAuthentication;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.tv_project_title)
    TextView tvProjectTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rbtn_get_phone_num)
    RadiusButton rbtnGetPhoneNum;
    @BindView(R.id.tv_comments_section)
    TextView tvCommentsSection;

    public HeaderView(View view) {
      KnifeKit.bind(this, view);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_avatar, R.id.rbtn_authentication, R.id.tv_phone, R.id.iv_phone, R.id.rbtn_get_phone_num})
    public void onViewClicked(View view) {
      switch (view.getId()) {
        case R.id.iv_avatar:
          break;
        case R.id.rbtn_authentication:
          break;
        case R.id.tv_phone:
          // Dialing needs the CALL_PHONE runtime permission. The grant is checked again with
          // checkSelfPermission before the number in tvPhone is dialed; a refusal only shows a
          // toast.
          getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
            if (granted && ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
              @SuppressLint("MissingPermission")
              Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvPhone.getText().toString()));
              startActivity(intent);
            } else {
              ViewUtils.toast(ResUtil.getString(R.string.permission_not_call));
            }
          });
          break;
        case R.id.iv_phone:
          // The phone icon adds login and authentication checks before the same permission flow;
          // if either check fails, nothing else happens here.
          if (BusinessUtils.isLogin()) {
            if (BusinessUtils.returnOrControlAuthentication(context)) {
              getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                if (granted && ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                  Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvPhone.getText().toString()));
                  startActivity(intent);
                } else {
                  ViewUtils.toast(ResUtil.getString(R.string.permission_not_call));
                }
              });
            }
          }
          break;
        case R.id.rbtn_get_phone_num:
          // A viewer who is not logged in gets a toast and the login screen. A logged-in viewer
          // gets a confirm dialog only when returnOrControlAuthentication passes and the contact
          // costs unspent jifen; the dialog's message is formatted with that jifen value, and its
          // OK button calls getContact.
          if (!BusinessUtils.isLogin()) {
            ViewUtils.toast(ResUtil.getString(R.string.user_msg_not_login_operate));
            LoginActivity.launch(context);
          } else if ((BusinessUtils.isLogin()) && BusinessUtils.returnOrControlAuthentication(context)
              && mProjectDetailsResults.getData().getJifen() > 0 && !Utils.getBoolean(mProjectDetailsResults.getData().getHasConsumed())) {
            ShowDlgAction.showInfoDialogOfCustom(context, ResUtil.getString(R.string.dialog_title_tips), String.format(ResUtil.getString(R.string.user_msg_consume_integral_tips), mProjectDetailsResults.getData().getJifen()),
                ResUtil.getString(R.string.dialog_btn_cancel), ResUtil.getString(R.string.dialog_btn_ok), BusinessUtils.getCancelClick(), new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    getContact(true);
                  }
                });
          }
          break;
      }
    }
  }
}
