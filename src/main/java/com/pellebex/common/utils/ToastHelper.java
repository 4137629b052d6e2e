package com.pellebex.common.utils;

import com.cybetix.moduleutils.utils.ToastFactory;

/**
 * 不依赖界面的提示
 */
public class ToastHelper {

    public static void showToast(String msg) {
        ToastFactory.showSystemToast(msg);
    }
}
