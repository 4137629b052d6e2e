/*
 * Starts with the start helper and shows its layout, with a single NewHotTopicFragment placed in
 * flContainer. All of the page's content comes from that fragment.
 */
package com.pellebex.topic.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.cybetix.mvp.base.view.BaseActivity;
import com.pellebex.qmgirl.ui.fragment.NewHotTopicFragment;
import com.pellebex.topic.R;
import com.pellebex.topic.databinding.ActivityHotTopicBinding;

/**
 * The hot-topic page: hosts the topic hub (its tabs, the ad and creating a topic).
 */
public class HotTopicActivity extends BaseActivity<ActivityHotTopicBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HotTopicActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic;
    }

    @Override
    protected Class<ActivityHotTopicBinding> getBindingClass() {
        return ActivityHotTopicBinding.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // When the activity is recreated, the fragment manager may already hold the earlier
        // fragment in flContainer. This check stops a second fragment from being added on top of
        // it.
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, new NewHotTopicFragment()).commit();
        }
    }
}
