package com.pellebex.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.cybetix.moduleutils.utils.ToastFactory;

/**
 * 不依赖界面的提示（可在任意线程调用，提示在主线程显示）
 */
public class ToastHelper {

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastFactory.showSystemToast(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastFactory.showSystemToast(msg);
                }
            });
        }
    }
}
