/*
 * Holds the relative endpoint paths for the bookstore's Retrofit calls, each resolved against a
 * base URL supplied elsewhere; GET_SECTION_LIST alone begins with a slash, so Retrofit resolves it
 * from the host root and drops any path on the base URL.
 */
package com.pellebex.bookstore.model.net;

public class ApiConstant {

    /**
     * 获取小说排行
     */
    public final static String GET_RANK_LIST = "api/paihang/list/";

    /**
     * 获取书城推荐
     */
    public final static String GET_BOOKSTORE_RECOMMEND = "api/book/recommend/";

    /**
     * 获取书城推荐
     */
    public final static String GET_BOOKSTORE_RECOMMEND2 = "api/book/recommend2/";

    /**
     *   获取筑城日历
     */
    public final static String GET_BOOKSTORE_CALENDAR = "api/book/calendar/";

    /**
     * 获取主题帖子列表
     */
    public final static String GET_SECTION_LIST = "/m/threadapp.php?from=app&oauth=get_read_list";

//    参数：	fTime： today -- 今日收藏
    public final static String RANK_COLLECT = "api/paihang/threadfav/";
}
