package com.pellebex.mudulemessage.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.mudulemessage.R;
import com.pellebex.mudulemessage.databinding.FragmentMessageBinding;
import com.pellebex.mudulemessage.model.dto.ConversationDto;
import com.pellebex.mudulemessage.mvp.contract.MessageContract;
import com.pellebex.mudulemessage.mvp.presenter.MessagePresenter;
import com.pellebex.mudulemessage.ui.activity.ChatActivity;
import com.pellebex.mudulemessage.ui.activity.MessageNotificationActivity;
import com.pellebex.mudulemessage.ui.adapter.ConversationAdapter;

import java.util.List;

/**
 * The messages tab: the notifications entry and the user's conversations, reloaded whenever the
 * tab shows and when messages arrive or are read.
 */
public class MessageFragment extends BaseMvpFragment<FragmentMessageBinding> implements MessageContract.ConversationView {

    private MessagePresenter mMessagePresenter;
    private ConversationAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected Class<FragmentMessageBinding> getBindingClass() {
        return FragmentMessageBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mMessagePresenter = new MessagePresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new ConversationAdapter(mContext, this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.llNotice.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                    MessageNotificationActivity.startActivity(mContext);
                } else {
                    ARouter.getInstance().build("/auth/LoginActivity").navigation();
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<ConversationDto>() {
            @Override
            public void onItemClicked(List<ConversationDto> list, int position) {
                ConversationDto conversation = list.get(position);
                ChatActivity.start(mContext, conversation.getUid(), conversation.getUsername(), 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        if (AccountInfoManager.getInstance().checkUserIsLogin()) {
            mMessagePresenter.getConversations();
        } else {
            mAdapter.clear();
            showList();
        }
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        if ("NEW_MESSAGE".equals(event.getKey()) || "READED_MESSAGE".equals(event.getKey())
                || "LOGIN_SUCCESS".equals(event.getKey()) || "LOGOUT".equals(event.getKey())) {
            load();
        }
    }

    private void showList() {
        mBinding.tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getConversationsSuccess(List<ConversationDto> list) {
        mAdapter.setData(list, true);
        showList();
    }

    @Override
    public void getConversationsError(String msg) {
        showErrorToast(msg);
        showList();
    }
}
