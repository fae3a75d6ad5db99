/*
 * Runs a one-to-one chat with a specialist whose id, nickname, avatar and integral cost come as a
 * ChatTransmit in the launching intent. History is fetched page by page. The first page fills the
 * list and then either charges the integral or sends a start message over the app's shared
 * WebSocket, while pull-to-refresh fetches older pages and puts them on top. Event-bus pushes
 * update the title with the specialist's status and append incoming messages. Sent messages are
 * shown locally, then sent as JSON, and leaving a chat with a positive cost asks for confirmation
 * and sends an exit message.
 */
package com.pririnex.infoplatform.ui.msg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.ChatPageAdapter;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.ChatPageResults;
import com.pririnex.infoplatform.model.results.ConsumeChatIntegralResults;
import com.pririnex.infoplatform.model.socket.request.ChatMessageSend;
import com.pririnex.infoplatform.model.socket.request.ChatMessageSendExit;
import com.pririnex.infoplatform.model.socket.request.ChatMessageSendStart;
import com.pririnex.infoplatform.model.socket.results.PushNotificationRecieve;
import com.pririnex.infoplatform.model.transmit.ChatTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DateUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Title-bar clicks arrive through TitleBarOnClickListener at performAction.
 */
public class ChatActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {
    /**
     * Also the intent extra key under which launch stores the ChatTransmit and initToolBar reads
     * it back.
     */
    public static final String TAG = "ChatActivity";

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.btn_msg_send)
    TextView btnMsgSend;

    /**
     * History page to request. It starts at Const.DEFAULT_START and rises by one before each
     * older-page load, and respSuccess compares it with DEFAULT_START to tell the first page from
     * older ones.
     */
    public Integer pageStart = Const.DEFAULT_START;
    /**
     * Set by the text watcher and cleared after each send. onViewClicked does nothing while it is
     * false.
     */
    private boolean isBtnSendEnable = false; // 发送按钮是否可用
    ChatPageAdapter mAdapter; // 适配器
    /**
     * Must be in the launching intent, because every request, push check and message built here
     * reads it.
     */
    private ChatTransmit mChatTransmit;

    public static void launch(Activity activity, ChatTransmit mChatTransmit) {
        Router.newIntent(activity)
                .to(ChatActivity.class)
                .putSerializable(TAG, mChatTransmit)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initToolBar must run before loadChatListData, which reads the specialist id from
        // mChatTransmit.
        initToolBar();
        initView();
        loadChatListData(true);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof PushNotificationRecieve) {
            PushNotificationRecieve mData = (PushNotificationRecieve) event;
            switch (mData.getMsgtype()) {
                case Const.PUSH_TYPE_SPECIALIST_ONLINE:
                    if (mChatTransmit.getUserID() == mData.getData().getSpecialistid()) {
                        ctNav.setTitle(mChatTransmit.getNikeName() + "(" + ResUtil.getString(R.string.user_status_online) + ")");
                    }
                    break;
                case Const.PUSH_TYPE_SPECIALIST_OUTLINE:
                    if (mChatTransmit.getUserID() == mData.getData().getSpecialistid()) {
                        ctNav.setTitle(mChatTransmit.getNikeName() + "(" + ResUtil.getString(R.string.user_status_outline) + ")");
                    }
                    break;
                case Const.PUSH_TYPE_SPECIALIST_BUSY:
                    if (mChatTransmit.getUserID() == mData.getData().getSpecialistid()) {
                        ctNav.setTitle(mChatTransmit.getNikeName() + "(" + ResUtil.getString(R.string.user_status_busy) + ")");
                    }
                    break;
                case Const.PUSH_TYPE_SPECIALIST_FREE:
                    if (mChatTransmit.getUserID() == mData.getData().getSpecialistid()) {
                        ctNav.setTitle(mChatTransmit.getNikeName() + "(" + ResUtil.getString(R.string.user_status_free) + ")");
                    }
                    break;
                // An incoming message is appended with this chat's avatar and user id and the
                // device's current time, and the consultation list is told to refresh.
                case Const.PUSH_TYPE_SPECIALIST_SEND_MSG:
                    BusProvider.getBus().post("EBUS_CONSULTATION_LIST_REFRESH");
                    ChatPageResults.DataBean mDataBean = new ChatPageResults.DataBean();
                    mDataBean.setImage(mChatTransmit.getAvatar());
                    mDataBean.setMessageTime(DateUtils.getDiyDateTime());
                    mDataBean.setContent(mData.getData().getContent());
                    mDataBean.setUserId(mChatTransmit.getUserID());
                    getAdapter().addElement(mDataBean);
                    // Scrolling to the item count brings the newest entry, at the bottom, into
                    // view.
                    mRecyclerView.scrollToPosition(getAdapter().getItemCount());
                    break;
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initToolBar() {
        mChatTransmit = (ChatTransmit) getIntent().getSerializableExtra(TAG);
        ctNav.setTitle(mChatTransmit.getNikeName());
    }

    private void initView() {
        BusinessUtils.setLinearLayoutManager(context, mRecyclerView);
        // Only pull-down is used, and it loads older history, since the newest messages sit at the
        // bottom.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshHeader(new ChatListRefreshHeader(context));
        SimpleItemAnimator mItemAnimator = new DefaultItemAnimator();
        // 禁用动画效果
        mItemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(mItemAnimator);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 600 ms pause the page number is advanced first, so the request asks for
                // the next older page. A failed request closes the chat through respFail.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageStart++;
                        loadChatListData(false);
                    }
                }, 600);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // 把Adapter设置给它
        mRecyclerView.setAdapter(getAdapter());
    }

    /**
     * Inserting each item at index 0 in turn reverses the page: a page [a, b, c] ends up as c, b,
     * a above the existing rows, which matches the reversal applied to the first page.
     */
    private void getChatHistoryForHeaders(List<ChatPageResults.DataBean> mDataElements) {
        for (int i = 0; i < mDataElements.size(); i++) {
            mAdapter.addElement(0, mDataElements.get(i));
        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Created on the first call, so initView, pushes and responses all share one adapter. The
        // item click handler adds nothing to the default.
        if (mAdapter == null) {
            mAdapter = new ChatPageAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<ChatPageResults.DataBean, ChatPageAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ChatPageResults.DataBean model, int tag, ChatPageAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }
            });
        }

        return mAdapter;
    }

    private void loadChatListData(boolean toRefresh) {
        // Sends the token, page, page size and specialist id, and the result comes back through
        // respSuccess or respFail.
        getChatListData(toRefresh, BusinessUtils.returnToken(), pageStart, Const.DEFAULT_LIMIT, mChatTransmit.getUserID());
    }

    private void ConsumeChatIntegral(boolean toRefresh) {
        // Charges for this chat, and a success returns as ConsumeChatIntegralResults in
        // respSuccess.
        ConsumeChatIntegral(toRefresh, BusinessUtils.returnToken(), mChatTransmit.getUserID());
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
        // 监听文本输入框
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text that Utils.isEmpty does not treat as empty enables sending and switches
                // the button background.
                if (!Utils.isEmpty(s.toString())) {
                    btnMsgSend.setBackgroundResource(R.drawable.touch_btn_part);
                    isBtnSendEnable = true;
                } else {
                    btnMsgSend.setBackgroundResource(R.drawable.bg_round_login_disabled_btn);
                    isBtnSendEnable = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void showErrorLayout() {
        // 不需要展示
    }

    @Override
    public void hideErrorLayout() {
        // 不需要展示
    }

    @Override
    public void showEmptyLayout(String msg) {
        // 不需要展示
    }

    @Override
    public void showBottomLayout() {
        // 不需要展示
    }

    @Override
    public void respFail(NetError error) {
        // Any failed request, whether a history page or the integral charge, stops the refresh
        // indicator and closes the chat.
        super.respFail(error);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        context.finish();
    }

    @Override
    public void respFail(Object error) {
        super.respFail(error);
        BusinessUtils.closeRefreshOrLoadMore(mRecyclerView);
        context.finish();
    }

    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if (data instanceof ChatPageResults) {
            ChatPageResults mChatPageResults = (ChatPageResults) data;
            // 加载数据。
            if (mRecyclerView != null) {
                // Stops the pull-to-refresh indicator for whichever page arrived.
                mRecyclerView.refreshComplete();
                // For an empty page, the first page clears the list and a later page shows a
                // no-more-history toast. Either way pull-to-refresh is switched off, so no further
                // pages are asked for.
                if (Utils.isEmpty(mChatPageResults.getData())) {
                    // 清空集合。
                    if (pageStart == Const.DEFAULT_START) {
                        mAdapter.clearData();
                    } else {
                        ViewUtils.toast(ResUtil.getString(R.string.user_msg_not_other_chat_data));
                    }

                    // 加载完毕，不可以在进行上下拉刷新动作。
                    mRecyclerView.setPullRefreshEnabled(false);
                } else {
                    // 进行赋值操作内容加载。
                    if (pageStart == Const.DEFAULT_START) {
                        // 获取服务器返回的数据
                        List<ChatPageResults.DataBean> mDatas = mChatPageResults.getData();
                        //反转数据
                        Collections.reverse(mDatas);
                        // The first page replaces the list in reversed server order, putting its
                        // last item on top, and then scrolls to the bottom.
                        mAdapter.setData(mDatas);
                        mRecyclerView.scrollToPosition(getAdapter().getItemCount());
                    } else {
                        // Later pages end the load-more state and go above the existing rows.
                        mRecyclerView.loadMoreComplete();
                        getChatHistoryForHeaders(mChatPageResults.getData());
                    }
                }
            }

            // Only the first page charges or starts the chat; older pages only fill the list.
            if (pageStart != Const.DEFAULT_START) return;
            // 判断是否消费聊天积分
            if (mChatTransmit.getIntegral() > 0) {
                // With a positive cost, the start message waits for the charge to succeed, while a
                // free chat starts at once.
                ConsumeChatIntegral(true);
            } else {
                sendWebSocketMsg(null, Const.SEND_TYPE_START);
            }
        } else if (data instanceof ConsumeChatIntegralResults) {
            // 通知更新用户信息
            BusProvider.getBus().post("EBUS_USER_INFO_UPDATE");
            // 提示用户
            ViewUtils.toast(String.format(ResUtil.getString(R.string.user_msg_consume_integral_success), mChatTransmit.getIntegral()));
            // 发送websocket消息
            sendWebSocketMsg(null, Const.SEND_TYPE_START);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the title-bar back icon.
        showConsumeTips();
    }

    private void showConsumeTips() {
        // Only a chat with a positive cost asks for confirmation and sends the exit message, while
        // a free chat closes at once without one.
        if (mChatTransmit.getIntegral() > 0) {
            ShowDlgAction.showInfoDialogOfCustom(context,
                    ResUtil.getString(R.string.dialog_title_tips),
                    ResUtil.getString(R.string.user_msg_exit_chat_confirm),
                    ResUtil.getString(R.string.dialog_btn_cancel),
                    ResUtil.getString(R.string.dialog_btn_ok),
                    BusinessUtils.getCancelClick(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendWebSocketMsg(null, Const.SEND_TYPE_EXIT);
                            context.finish();
                        }
                    }
            );
        } else {
            context.finish();
        }
    }

    @Override
    public void performAction(View view) {
        // Only the left navigation icon is handled, and other title-bar views are ignored.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                showConsumeTips();
                break;
        }
    }

    @OnClick(R.id.btn_msg_send)
    public void onViewClicked() {
        // Ignores taps while the field is empty.
        if (!isBtnSendEnable) {
            return;
        }
        // The message is added to the list before sending and stays there even when no open socket
        // exists, because sendWebSocketMsg then sends nothing.
        showLoading(context);
        // 更新列表
        ChatPageResults.DataBean mDataBean = new ChatPageResults.DataBean();
        mDataBean.setImage(BusinessUtils.returnUserAvatar());
        mDataBean.setMessageTime(DateUtils.getDiyDateTime());
        mDataBean.setContent(Utils.replaceStartEndSpecialStr(edtMessage.getText().toString()));
        mDataBean.setUserId(BusinessUtils.returnUserID());
        getAdapter().addElement(mDataBean);
        // 发送websocket消息
        sendWebSocketMsg(Utils.replaceStartEndSpecialStr(edtMessage.getText().toString()), Const.SEND_TYPE_ING);
        dismissLoading();
        // Clearing the field also fires the watcher, which restores the disabled background.
        edtMessage.setText("");
        isBtnSendEnable = false;
        mRecyclerView.scrollToPosition(getAdapter().getItemCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every close, by any path, tells the consultation list to refresh.
        BusProvider.getBus().post("EBUS_CONSULTATION_LIST_REFRESH");
    }

    private void sendWebSocketMsg(String msg, int msgType) {
        // Builds the JSON for a start, a chat message or an exit. msg is used only for the
        // chat-message type, so callers pass null for the others.
        try {
            String jsonMsg = "";
            Gson gson = new Gson();
            switch (msgType) {
                case Const.SEND_TYPE_START:
                    // 发送开始聊天
                    ChatMessageSendStart mStart = new ChatMessageSendStart(Const.SEND_TYPE_START, mChatTransmit.getUserID());
                    jsonMsg = gson.toJson(mStart);
                    break;
                case Const.SEND_TYPE_ING:
                    // 发送用户发送的聊天消息
                    ChatMessageSend mSend = new ChatMessageSend(Const.SEND_TYPE_ING, msg);
                    jsonMsg = gson.toJson(mSend);
                    break;
                case Const.SEND_TYPE_EXIT:
                    // 发送用户退出聊天
                    ChatMessageSendExit mExit = new ChatMessageSendExit(Const.SEND_TYPE_EXIT);
                    jsonMsg = gson.toJson(mExit);
                    break;
                default:
                    break;
            }
            // Sends only when the shared connection exists and is open, and otherwise nothing is
            // sent. Exceptions raised while building or sending show a system-error toast.
            if (!Utils.isEmpty(App.mConnWebSocket) && App.mConnWebSocket.getConnection().isOpen()) {
                App.mConnWebSocket.send(jsonMsg);
                Log.d("PushNotificationService", "send: " + jsonMsg);
            }
        } catch (Exception e) {
            Log.d("ChatActivity", "onSocketMessage: " + e.toString());
            ViewUtils.toast(ResUtil.getString(R.string.msg_system_error));
        }
    }
}
