package com.pellebex.qmgirl.app;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modulenetwork.http.NetManager;
import com.cybetix.mvp.base.BaseApplication;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.reader.model.db.BookNoteHelper;
import com.umeng.commonsdk.UMConfigure;

/**
 * 应用：启动时准备缓存（Hawk、MMKV）并恢复所选的日间/夜间模式、网络（三个版本的 NetManager，地址为 HttpConfig.BASE_URL）和路由；
 * 第三方 SDK 在用户同意协议后由 {@link #initSdk()} 初始化。
 */
public class GirlApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        CacheHelper.init(this);
        AppCompatDelegate.setDefaultNightMode(CacheHelper.getNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        NetManager.init(new NetConfigImpl(), HttpConfig.BASE_URL);
        ARouter.init(this);
        BookNoteHelper.init(this);
    }

    /**
     * 用户同意协议后调用
     */
    public static void initSdk() {
        UMConfigure.init(getInstance(), "YOUR_UMENG_APP_KEY", "pellebex", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
