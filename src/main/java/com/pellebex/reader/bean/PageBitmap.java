/*
 * Mutable holder with public fields and no logic, grouping what one reader page needs in order to
 * be drawn.
 */
package com.pellebex.reader.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 阅读内容的绘制对象
 */
public class PageBitmap {

    public boolean isShowGuangGao; // 是否显示广告的

    public int startY; // 开始绘制的Y位置

    public List<String> content; // 内容

    public Bitmap bitmap; // 内容对应的Bitmap
}
