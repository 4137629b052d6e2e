package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 我的粉丝: the users who follow the signed-in user; the same screen as MyFollowActivity, also as
 * the "share to fans" picker when opened with EXTRA_TITLE.
 */
@Route(path = "/account/MyFansActivity")
public class MyFansActivity extends MyFollowActivity {

    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, MyFansActivity.class));
        }
    }

    @Override
    protected boolean isFans() {
        return true;
    }
}
