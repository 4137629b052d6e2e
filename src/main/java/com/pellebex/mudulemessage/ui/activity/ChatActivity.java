package com.pellebex.mudulemessage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.mudulemessage.R;
import com.pellebex.mudulemessage.databinding.ActivityChatBinding;
import com.pellebex.mudulemessage.model.dto.MessageDto;
import com.pellebex.mudulemessage.mvp.contract.MessageContract;
import com.pellebex.mudulemessage.mvp.presenter.MessagePresenter;
import com.pellebex.mudulemessage.ui.adapter.ChatMessageAdapter;

import java.util.List;

/**
 * Private messages with one user (USER_ID, shown as USER_NAME): reading them marks them read,
 * and the user writes and sends new ones. Needs a signed-in user.
 */
@Route(path = "/message/ChatActivity")
public class ChatActivity extends BaseMvpActivity<ActivityChatBinding> implements MessageContract.ChatView {

    private static final String USER_ID = "USER_ID";
    private static final String USER_NAME = "USER_NAME";
    private static final String MESSAGE_TYPE = "MESSAGE_TYPE";

    private MessagePresenter mMessagePresenter;
    private ChatMessageAdapter mAdapter;
    private String mUid;

    public static void start(Context context, String uid, String name, int type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(USER_ID, uid);
        intent.putExtra(USER_NAME, name);
        intent.putExtra(MESSAGE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected Class<ActivityChatBinding> getBindingClass() {
        return ActivityChatBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mMessagePresenter = new MessagePresenter(this));
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mUid = getIntent().getStringExtra(USER_ID);
        String name = getIntent().getStringExtra(USER_NAME);
        setTitleText(TextUtils.isEmpty(name) ? "私信" : name);
        mAdapter = new ChatMessageAdapter(mContext, this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setStackFromEnd(true);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnSend.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                String content = mBinding.etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showErrorToast("请输入内容");
                    return;
                }
                mMessagePresenter.sendMessage(mUid, content);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
            ARouter.getInstance().build("/auth/LoginActivity").navigation();
            finish();
            return;
        }
        mMessagePresenter.getChatMessages(mUid);
    }

    @Override
    public void getChatMessagesSuccess(List<MessageDto> list) {
        mAdapter.setData(list, true);
        if (mAdapter.getItemCount() > 0) {
            mBinding.recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
        EventManager.post(new Event("READED_MESSAGE"));
    }

    @Override
    public void getChatMessagesError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void sendMessageSuccess() {
        mBinding.etContent.setText("");
        mMessagePresenter.getChatMessages(mUid);
    }

    @Override
    public void sendMessageError(String msg) {
        showErrorToast(msg);
    }
}
