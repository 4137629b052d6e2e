package com.pellebex.mudulemessage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.mudulemessage.R;
import com.pellebex.mudulemessage.databinding.ActivityMessageNotificationBinding;
import com.pellebex.mudulemessage.model.dto.MessageDto;
import com.pellebex.mudulemessage.mvp.contract.MessageContract;
import com.pellebex.mudulemessage.mvp.presenter.MessagePresenter;
import com.pellebex.mudulemessage.ui.adapter.NotificationAdapter;

import java.util.List;

/**
 * 消息通知: the user's notifications, newest first; opening them marks them read.
 */
public class MessageNotificationActivity extends BaseMvpActivity<ActivityMessageNotificationBinding> implements MessageContract.NotificationView {

    private MessagePresenter mMessagePresenter;
    private NotificationAdapter mAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageNotificationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notification;
    }

    @Override
    protected Class<ActivityMessageNotificationBinding> getBindingClass() {
        return ActivityMessageNotificationBinding.class;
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
        setTitleText("消息通知");
        mAdapter = new NotificationAdapter(mContext, this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mMessagePresenter.getNotifications();
    }

    @Override
    public void getNotificationsSuccess(List<MessageDto> list) {
        mAdapter.setData(list, true);
        mBinding.tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        EventManager.post(new Event("READED_MESSAGE"));
    }

    @Override
    public void getNotificationsError(String msg) {
        showErrorToast(msg);
        mBinding.tvEmpty.setVisibility(View.VISIBLE);
    }
}
