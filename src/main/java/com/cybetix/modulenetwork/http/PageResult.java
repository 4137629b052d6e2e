package com.cybetix.modulenetwork.http;

/**
 * 分页返回：在 JsonResult 之外带一个 "page" 对象
 */
public class PageResult<T, D> extends JsonResult<T> {

    private D page;

    public D getPage() {
        return page;
    }
}
