/*
 * Declares only public static final String constants used as shared keys, with no state or
 * behaviour. Each value equals its constant's name except UPGRADE, whose value is lowercase, and
 * TO_BOOK_CASE, whose value is TO_BOOK_FRAGMENT. No two constants share a value, so keying on one
 * never matches another. Because these are compile-time constants, Java copies the values into
 * every class that reads them, so a changed value only reaches callers that are recompiled.
 */
package com.cybetix.mvp.event;

public class EventKey {
	/**
	 * Keys compare as strings. The literals here are interned, so == holds between two references
	 * to the same constant, but a key rebuilt at runtime, for example read from an Intent or
	 * parsed from a message, only matches with equals.
	 */
	public static final String SHOW_LOADING = "SHOW_LOADING";// 显示加载框
	public static final String DISMISS_LOADING = "DISMISS_LOADING";// 关闭加载框
	public static final String HAVE_DECORATION = "HAVE_DECORATION";
	public static final String INIT_DECORATION = "INIT_DECORATION";
	public static final String REFRESH_NOTE = "REFRESH_NOTE";
	public static final String SHOW_MATTER_DIALOG = "SHOW_MATTER_DIALOG";
	public static final String SWAP_DECORATOR = "SWAP_DECORATOR";
	public static final String DESIGN_WORK_BACKGROUND_TYPE = "DESIGN_WORK_BACKGROUND_TYPE";
	public static final String DESIGN_WORK_CLASSIFY = "DESIGN_WORK_CLASSIFY";
	public static final String CHECK_UPDATE_LEVEL = "CHECK_UPDATE_LEVEL";
	public static final String RESET_DECORATION_CLASSIFY_BACKGROUND = "RESET_DECORATION_CLASSIFY_BACKGROUND";
	// 修改字体属性
	public static final String FONT_SHADOW = "FONT_SHADOW";// 阴影
	public static final String FONT_BOLD = "FONT_BOLD";// 粗体
	public static final String FONT_FAMILY = "FONT_FAMILY";// 字体
	public static final String FONT_COLOR = "FONT_COLOR";// 字体颜色
	public static final String FONT_ALPHA = "FONT_ALPHA";// 字体透明度
	public static final String FONT_CLEAR_CONTENT = "FONT_CLEAR_CONTENT";// 清空文字
	public static final String FONT_ALIGN_LEFT = "FONT_ALIGN_LEFT";
	public static final String FONT_ALIGN_RIGHT = "FONT_ALIGN_RIGHT";
	public static final String FONT_ALIGN_CENTER = "FONT_ALIGN_CENTER";
	public static final String FONT_INCREASE = "FONT_INCREASE";
	public static final String FONT_REDUCE = "FONT_REDUCE";
	public static final String FONT_LINE_SPACE_REDUCE = "FONT_LINE_SPACE_REDUCE";
	public static final String FONT_LINE_SPACE_INCREASE = "FONT_LINE_SPACE_INCREASE";
	public static final String FONT_WORD_SPACE_REDUCE = "FONT_WORD_SPACE_REDUCE";
	public static final String FONT_WORD_SPACE_INCREASE = "FONT_WORD_SPACE_INCREASE";

	// 进入颜色设置
	public static final String SHOW_COLOR = "SHOW_COLOR";
	/**
	 * ITEM_COLOR and ITEM_COLOR_TYPE are separate values, as are ITEM_ALPHA, ITEM_BORDER,
	 * ITEM_CURVE and ITEM_SIZE further down. The shared prefix only groups them by name, and the
	 * class enforces nothing between them.
	 */
	public static final String ITEM_COLOR = "ITEM_COLOR";
	public static final String ITEM_COLOR_TYPE = "ITEM_COLOR_TYPE";
	public static final String ITEM_SELECTED = "ITEM_SELECTED";
	public static final String ADD_MATTER = "ADD_MATTER";
	public static final String ADD_DECORATOR = "ADD_DECORATOR";
	public static final String RESET_PAINT = "RESET_PAINT";
	public static final String SWAP_LAYER = "SWAP_LAYER";
	public static final String REFRESH_LAYER = "REFRESH_LAYER";
	public static final String DELETE_DECORATOR = "DELETE_DECORATOR";
	public static final String CLEAR_DECORATOR = "CLEAR_DECORATOR";
	public static final String REMOVE_DECORATOR = "REMOVE_DECORATOR";
	public static final String DECORATION_CLICK = "DECORATION_CLICK";
	// 作画添加装饰物
	public static final String PAINT_DECORATION_CLICK = "PAINT_DECORATION_CLICK";
	public static final String PAINT_LINE_DECORATION_CLICK = "PAINT_LINE_DECORATION_CLICK";
	public static final String PAINT_PATTERN_DECORATION_CLICK = "PAINT_PATTERN_DECORATION_CLICK";
	public static final String PAINT_SHAPE_DECORATION_CLICK = "PAINT_SHAPE_DECORATION_CLICK";
	public static final String PAINT_TAPE_DECORATION_CLICK = "PAINT_TAPE_DECORATION_CLICK";
	/**
	 * LOGIN_SUCCESS, LOGOUT and LOGIN below are three distinct values, so a listener keyed on one
	 * of them is not reached by the other two.
	 */
	public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
	public static final String LOGOUT = "LOGOUT";
	public static final String SEARCH = "SEARCH";
	public static final String SEARCH_FILTER = "SEARCH_FILTER";
	public static final String SEARCH_RESULT = "SEARCH_RESULT";
	public static final String MSG_AUTH_RESULT = "MSG_AUTH_RESULT";
	public static final String CLEAR_SEARCH = "CLEAR_SEARCH";
	/**
	 * The value is the lowercase word upgrade, not the constant's name. Anything matching on the
	 * raw string must use that exact text.
	 */
	public static final String UPGRADE = "upgrade";// apk升级
	// 更新用户信息
	public static final String UPDATE_USER_INFO = "UPDATE_USER_INFO";
	public static final String SAVE_PICTURE_SUCCESS = "SAVE_PICTURE_SUCCESS";
	public static final String SWITCH_FRAGMENT = "SWITCH_FRAGMENT";
	public static final String SHOW_HOME_GUIDE_LEVEL = "SHOW_HOME_GUIDE_LEVEL";
	public static final String USER_INFO_UPDATE_RESULT = "USER_INFO_UPDATE_RESULT";
	public static final String ITEM_ALPHA = "ITEM_ALPHA";
	public static final String ITEM_BORDER = "ITEM_BORDER";
	public static final String ITEM_CURVE = "ITEM_CURVE";
	public static final String ITEM_SIZE = "ITEM_SIZE";
	public static final String UPDATE_BAN_KUAI = "UPDATE_BAN_KUAI";
	/**
	 * The value repeats the name letter for letter, including the doubled underscore, so any
	 * literal compared against it must keep both underscores.
	 */
	public static final String PUBLISH__TIEZI_SUCCESS = "PUBLISH__TIEZI_SUCCESS";
	public static final String WEB_INFO = "WEB_INFO";
	public static final String REFRESH_COLLECTION_URL = "REFRESH_COLLECTION_URL";
	public static final String REFRESH_COLLECTION_IMAGE = "REFRESH_COLLECTION_IMAGE";
	public static final String PUBLISH_FILE_SUCCESS = "PUBLISH_FILE_SUCCESS";
	public static final String REFRESH_UPLOAD_DESIGN = "REFRESH_UPLOAD_DESIGN";
	public static final String LOGIN = "LOGIN";
	public static final String USE_TEMPLATE = "USE_TEMPLATE";
	public static final String CLEAR_HISTORY = "CLEAR_HISTORY";
	public static final String SELECT_MATERIAL = "SELECT_MATERIAL";
	// 设计作品，更改背景图片成功后的，事件监听处理
	public static final String CHANGE_HOUSE_BACKGROUND = "CHANGE_HOUSE_BACKGROUND";
	public static final String ADD_SUB_HOUSE = "ADD_SUB_HOUSE";
	public static final String HIDE_FONT = "HIDE_FONT";
	public static final String TEXT_CHANGED = "TEXT_CHANGED";
	public static final String TEXT_ITEM_DEFAULT_CONFIRM = "TEXT_ITEM_DEFAULT_CONFIRM";
	public static final String EDIT_NOTE = "EDIT_NOTE";
	public static final String ADD_CLASSIFY_TAG = "ADD_CLASSIFY_TAG";
	public static final String DEL_CLASSIFY_TAG = "DEL_CLASSIFY_TAG";
	public static final String GET_VIP_INFO_SUCCESS = "GET_VIP_INFO_SUCCESS";
	//添加文字角标
	public static final String ADD_FONT_ITEM = "ADD_FONT_ITEM";
	//检测更新等级
	public static final String SHOW_UPDATE_LEVEL_DIALOG = "SHOW_UPDATE_LEVEL_DIALOG";
    //选择图片成功
	public static final String SELECT_PCITURE_SUCCESS = "SELECT_PCITURE_SUCCESS";
	public static final String SHOW_MINOR_DIALOG = "SHOW_MINOR_DIALOG";
    public static final String SHOW_LEVEL_LIST = "SHOW_LEVEL_LIST";
    public static final String COMMIT_LEVEL = "COMMIT_LEVEL";
    public static final String CHAPTER_FINISH = "CHAPTER_FINISH";
    /**
     * The value is TO_BOOK_FRAGMENT rather than the constant's name. Search for that string as
     * well as TO_BOOK_CASE when tracing where this key is used. It is also distinct from
     * TO_BOOK_FRAGMENT_FRIEND on the next line.
     */
    public static final String TO_BOOK_CASE = "TO_BOOK_FRAGMENT";
    public static final String TO_BOOK_FRAGMENT_FRIEND = "TO_BOOK_FRAGMENT_FRIEND";
    //更新Ai阅读时长
	public static final String UPDATE_AI_READ = "UPDATE_AI_READ";
	public static final String TAG_DO_POST = "TAG_DO_POST";
	public static final String TAG_DO_SEND_GIFT = "TAG_DO_SEND_GIFT";
	//scrollview事件
    public static final String SCROLL_TOP = "SCROLL_TOP";
    public static final String HOME_NESTED_SCROLLING_ENABLED_EVENT = "HOME_NESTED_SCROLLING_ENABLED_EVENT";
    //更新社区界面未读消息数量
	public static final String UNREAD_MESSAGE_COUNT = "UNREAD_MESSAGE_COUNT";
    public static final String HAS_UNREAD_MESSAGE = "HAS_UNREAD_MESSAGE";
	public static final String NEW_MESSAGE = "NEW_MESSAGE";
	public static final String READED_MESSAGE = "READED_MESSAGE";
	//更新动态数量
	public static final String UPDATE_DYNAMIC_COUNT = "UPDATE_DYNAMIC_COUNT";
	//我的专辑变更
	public static final String UPDATE_MY_ZHUANJI_EVENT = "UPDATE_MY_ZHUANJI_EVENT";
	// 充值
	public static final String PAY_RECHARGE = "PAY_RECHARGE";
	// 充值成功
	public static final String RECHARGE_SUCCESS = "RECHARGE_SUCCESS";

	// 我的收藏删除事件
	public static final String MY_COLLECTION_DELETE_EVENT = "MY_COLLECTION_DELETE_EVENT";
	// 我的收藏全选事件
	public static final String MY_COLLECTION_SELECT_ALL_EVENT = "MY_COLLECTION_SELECT_ALL_EVENT";
	// 我的收藏-帖子删除事件
	public static final String MY_COLLECTION_TIE_ZI_DELETE_EVENT = "MY_COLLECTION_TIE_ZI_DELETE_EVENT";


	// 上传进度监听
	public static final String UPDATE_UPLOAD_PROGRESS = "UPDATE_UPLOAD_PROGRESS";
	// 专辑编辑状态属性变更
	public static final String ZHUANJI_EDIT_STATE_NOTIFY_EVENT = "ZHUANJI_EDIT_STATE_NOTIFY_EVENT";
	// 我的收藏，保存状态属性变更
	public static final String MY_COLLECTION_SAVE_STATE_NOTIFY_EVENT = "MY_COLLECTION_SAVE_STATE_NOTIFY_EVENT";
	// 我的收藏，编辑状态属性变更
	public static final String MY_COLLECTION_EDIT_STATE_NOTIFY_EVENT = "MY_COLLECTION_EDIT_STATE_NOTIFY_EVENT";
	// 我的收藏，添加云书架属性变更
	public static final String MY_COLLECTION_ADD_CLOUD_BOOKCASE_NOTIFY_EVENT = "MY_COLLECTION_ADD_CLOUD_BOOKCASE_NOTIFY_EVENT";
	// 我的收藏，帖子编辑状态属性变更
	public static final String MY_COLLECTION_TIE_ZI_EDIT_STATE_NOTIFY_EVENT = "MY_COLLECTION_TIE_ZI_EDIT_STATE_NOTIFY_EVENT";
	// 我的收藏，属性变更
	public static final String MY_COLLECTION_CLOUD_STATE_NOTIFY_EVENT = "MY_COLLECTION_CLOUD_STATE_NOTIFY_EVENT";
	// 我的赞，编辑状态属性变更
	public static final String MY_LIKE_EDIT_STATE_NOTIFY_EVENT = "MY_LIKE_EDIT_STATE_NOTIFY_EVENT";
	/**
	 * A new key needs a value not used anywhere above. Matching is by string value, so a duplicate
	 * would make two names reach the same listeners.
	 */
	public static final String SESSIONID_OUT = "SESSIONID_OUT";
}
