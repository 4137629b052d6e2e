/*
 * Stores the application object in a static field when it is constructed; getInstance() returns
 * null before that.
 */
package com.cybetix.mvp.base;

import android.app.Application;

/**
 * 应用基类：getInstance() 提供全局的 Application（构造时即记录，子类不必调用什么）
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public BaseApplication() {
        sInstance = this;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }
}
