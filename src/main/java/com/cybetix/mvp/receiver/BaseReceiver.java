/*
 * Base for broadcast receivers that declare their own actions. register creates a fresh
 * IntentFilter, lets the subclass fill it in bindAction, then registers this receiver with it.
 * Each incoming Intent is passed on to the subclass together with its action.
 */
package com.cybetix.mvp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BaseReceiver extends BroadcastReceiver {

    private IntentFilter mFilter;

    /**
     * 注册receiver
     */
    public void register(Context context){
        mFilter = new IntentFilter();
        bindAction(mFilter);
        context.registerReceiver(this,mFilter);
    }

    /**
     * 取消注册receiver
     */
    public void unRegister(Context context) {
        // Call only after register, with the same Context; Android throws IllegalArgumentException
        // for a receiver it does not hold.
        context.unregisterReceiver(this);
    }

    /**
     * 绑定action
     */
    public abstract void bindAction(IntentFilter filter);

    @Override
    public void onReceive(Context context, Intent intent) {
        onReceive(context, intent.getAction(), intent);
    }

    /**
     * 处理收到的广播
     */
    protected abstract void onReceive(Context context, String action, Intent intent);

}
