package com.cybetix.mvp.base.view;

/**
 * MVP 中 View 的共同接口，各 Contract 的 XxxView 继承它
 */
public interface BaseView {
}
