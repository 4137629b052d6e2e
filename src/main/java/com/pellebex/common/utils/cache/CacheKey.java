/*
 * Holds the string keys that the program stores and reads values under, one constant per key, plus
 * claerKeys, an array that gathers a chosen subset of those keys in one place. For most constants
 * the stored text equals the constant's name, but a few differ, and lookups depend only on the
 * text. Keys left out of claerKeys include the GUIDE_23033001 and GUIDE_23053101 groups, QID,
 * BOOKCASE_UID, FIRST_IN_APP, FIRST_IN_DESIGN, BANNER_COUNT and HOME_DESIGN_GUIDE.
 */
package com.pellebex.common.utils.cache;

/**
 * Has only constants, so the fields are read statically and the class needs no instance.
 */
public class CacheKey {
    /**
     * All thirteen GUIDE_22112701 to GUIDE_22112713 keys also appear in claerKeys.
     */
    public static final String GUIDE_22112701 = "GUIDE_22112701";
    public static final String GUIDE_22112702 = "GUIDE_22112702";
    public static final String GUIDE_22112703 = "GUIDE_22112703";
    public static final String GUIDE_22112704 = "GUIDE_22112704";
    public static final String GUIDE_22112705 = "GUIDE_22112705";
    public static final String GUIDE_22112706 = "GUIDE_22112706";
    public static final String GUIDE_22112707 = "GUIDE_22112707";
    public static final String GUIDE_22112708 = "GUIDE_22112708";
    public static final String GUIDE_22112709 = "GUIDE_22112709";
    public static final String GUIDE_22112710 = "GUIDE_22112710";
    public static final String GUIDE_22112711 = "GUIDE_22112711";
    public static final String GUIDE_22112712 = "GUIDE_22112712";
    public static final String GUIDE_22112713 = "GUIDE_22112713";

    /**
     * Unlike the first GUIDE group, neither this group nor the one below is listed in claerKeys.
     */
    public static final String GUIDE_23033001 = "GUIDE_23033001";
    public static final String GUIDE_23033002 = "GUIDE_23033002";
    public static final String GUIDE_23033003 = "GUIDE_23033003";

    public static final String GUIDE_23053101 = "GUIDE_23053101";
    public static final String GUIDE_23053102 = "GUIDE_23053102";
    public static final String GUIDE_23053103 = "GUIDE_23053103";
    public static final String GUIDE_23053104 = "GUIDE_23053104";
    public static final String GUIDE_23053105 = "GUIDE_23053105";
    public static final String GUIDE_23053106 = "GUIDE_23053106";
    public static final String GUIDE_23053107 = "GUIDE_23053107";
    public static final String GUIDE_23053108 = "GUIDE_23053108";

    /**客户端包安装时间*/
    public static final String INSTALL_TIME = "INSTALL_TIME";
    /**
     * The stored text is "userInfo", so this is a different key from USER_INFO, whose text is
     * "USER_INFO"; both are listed in claerKeys.
     */
    public static final String KEY_USER_INFO = "userInfo";
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    /**
     * The stored text is "COLLECT_POST_GRID", not the constant's name, so code that reads this
     * entry by that text and code that uses the constant reach the same value.
     */
    public static final String COLLECT_POST_SHOW_TYPE = "COLLECT_POST_GRID";
    public static final String ANSWER_FINISHED = "ANSWER_FINISHED";
    public static final String USED_DURATION = "USED_DURATION";
    public static final String DOWNLOAD_COUNT = "DOWNLOAD_COUNT";
    public static final String LIST_DOWNLOAD_COUNT = "LIST_DOWNLOAD_COUNT";
    public static final String FIRST_IN_AI_READ = "FIRST_IN_AI_READ";
    public static final String FIRST_IN_DESIGN = "FIRST_IN_DESIGN";
    public static final String NIGHT_MODE = "NIGHT_MODE";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String QID = "QID";
    /**
     * The name ends in UID but the stored text is "BOOKCASE_ID"; this key is not in claerKeys.
     */
    public static final String BOOKCASE_UID = "BOOKCASE_ID";
    public static final String HOME_CID = "HOME_CID";
    public static final String FIRST_USE_DECORATOR = "FIRST_USE_DECORATOR";
    public static final String FIRST_USE_PANORAMIC_DECORATOR = "FIRST_USE_PANORAMIC_DECORATOR";
    public static final String READER_BACKGROUND_COLOR = "READER_BACKGROUND_COLOR";
    public static final String READER_BACKGROUND_COLOR_POSITION = "READER_BACKGROUND_COLOR_POSITION";
    public static final String READER_FONT_SIZE = "READER_FONT_SIZE";
    public static final String READER_BRIGHT = "READER_BRIGHT";
    public static final String READER_LINE_SPACE = "READER_LINE_SPACE";
    /**阅读器——日间/夜间模式*/
    public static final String READER_NIGHT_MODE = "READER_NIGHT_MODE";
    public static final String FIRST_IN_WEB_VIEW = ")";
    public static final String URL_TAG = "URL_TAG";
    public static final String FIRST_IN_APP = "FIRST_IN_APP";
    public static final String FIRST_IN_CLOUD = "FIRST_IN_CLOUD";
    /**
     * The stored text is "FIRST_IN_TIEZI", which differs from the constant's name.
     */
    public static final String FIRST_IN_POST = "FIRST_IN_TIEZI";
    public static final String FIRST_IN_BOOK_STACK = "FIRST_IN_BOOK_STACK";
    public static final String LOGIN_RESULT = "LOGIN_RESULT";
    public static final String VERIFIED_INFO = "VERIFIED_INFO";
    public static final String USER_INFO = "USER_INFO";
    /**
     * START and END hold bare, generic texts, so any other key in the same store with the text
     * "START" or "END" would share their entries.
     */
    public static final String START = "START";
    public static final String END = "END";
    public static final String FIRST_CHALLENGE = "FIRST_CHALLENGE";
    public static final String LAST_ANSWER_DATE = "LAST_ANSWER_DATE";
    /**
     * EXCHANGE_TIMES and EXCHANGE_DATE are both in claerKeys, so they are kept together in that
     * subset.
     */
    public static final String EXCHANGE_TIMES = "EXCHANGE_TIMES";
    public static final String EXCHANGE_DATE = "EXCHANGE_DATE";
    /**
     * READER_SPEED and READ_SPEED hold different texts and so name two separate entries; both are
     * in claerKeys.
     */
    public static final String READER_SPEED = "READER_SPEED";
    public static final String READ_SPEED = "READ_SPEED";
    public static final String COLORS = "COLORS";
    public static final String HISTORY_SEARCH_KEY = "HISTORY_SEARCH_KEY";
    public static final String BOUTIQUE_GUIDE = "BOUTIQUE_GUIDE";
    public static final String DESIGN_GUIDE = "DESIGN_GUIDE";
    public static final String PANORAMIC_DESIGN_GUIDE = "PANORAMIC_DESIGN_GUIDE";
    public static final String FONT_GUIDE = "FONT_GUIDE";
    public static final String DESIGN_GUIDE_BACKGROUND = "DESIGN_GUIDE_BACKGROUND";
    public static final String EVALUATE_MONTH = "EVALUATE_MONTH";
    public static final String EVALUATE_NUMBER = "EVALUATE_NUMBER";
    public static final String SHOW_IMAGES_GUIDE = "SHOW_IMAGES_GUIDE";

    /**楼兰引导*/
    public static final String LEVEL_GUIDE = "LEVEL_GUIDE";
    /**楼兰引导*/
    public static final String LEVEL_COMMIT_GUIDE = "LEVEL_COMMIT_GUIDE";
    /**楼兰引导提示*/
    public static final String LEVEL_TIPS_GUIDE = "LEVEL_TIPS_GUIDE";
    /**首页运营位——2022.4.24*/
    public static final String HOME_GUIDE_2022_4_24 = "HOME_GUIDE_2022_4_24";
    /**首页引导 - 任务*/
    public static final String HOME_GUIDE = "HOME_GUIDE";
    /**获取分享任务引导*/
    public static final String SHARE_TASK = "SHARE_TASK";
    /**首次拒绝请求权限*/
    public static final String REFUSE_REQUEST_PERMISSION = "REFUSE_REQUEST_PERMISSION";
    /**购买设计*/
    public static final String BUY_DESIGN_TASK = "BUY_DESIGN_TASK";
    /**完成设计*/
    public static final String DESIGN_WORK_TASK = "DESIGN_WORK_TASK";
    /**已查看的广告次数*/
    public static final String ADVERTISEMENT_COUNT = "ADVERTISEMENT_COUNT";
    /**每天完成的任务*/
    public static final String TASK_DATE = "TASK_DATE";
    /**是否展示广告提醒*/
    public static final String SHOW_AD = "SHOW_AD";
    /**展示vip弹窗的日期*/
    public static final String SHOW_VIP_TIPS_DATE = "SHOW_VIP_TIPS_DATE";
    /**banner广告显示次数*/
    public static final String BANNER_COUNT = "BANNER_COUNT";
    /**banner广告显示日期*/
    public static final String BANNER_DATE = "BANNER_DATE";
    /**推荐页二级分类展示*/
    public static final String SECOND_SHOW_CLASSIFY = "SECOND_SHOW_CLASSIFY";
    /**托管页当前选中*/
    public static final String ENTRUST_POSITION = "ENTRUST_POSITION";
    /**首页的楼兰引导*/
    public static final String HOME_LEVEL_GUIDE = "HOME_LEVEL_GUIDE";
    /**首页的设计引导*/
    public static final String HOME_DESIGN_GUIDE = "HOME_DESIGN_GUIDE";
    /**阅读器广告-域名白名单*/
    public static final String HOST_WHITE = "HOST_WHITE";
    /**阅读器广告-是否显示广告*/
    public static final String AD_WHITE = "AD_WHITE";
    /**
     * Listed in claerKeys.
     */
    public static final String DECORATION_PAGER_POSITION = "DECORATION_PAGER_POSITION";

    /**打开app时长*/
    public static final String EVERYDAY_DURATION = "EVERYDAY_DURATION";

    /**
     * A public array whose order follows no sort; it holds no duplicates among the keys listed.
     * BANNER_DATE is in it while BANNER_COUNT is not, and HOME_LEVEL_GUIDE is in it while
     * HOME_DESIGN_GUIDE is not.
     */
    public static final String[] claerKeys = {
            DOWNLOAD_COUNT,
            LIST_DOWNLOAD_COUNT,
            COLLECT_POST_SHOW_TYPE,
            KEY_USER_INFO,
            NIGHT_MODE,
            READ_SPEED,
            SESSION_ID,
            HISTORY_SEARCH_KEY,
            FIRST_IN_WEB_VIEW,
            FIRST_IN_POST,
            READER_NIGHT_MODE,
            FIRST_IN_CLOUD,
            FIRST_IN_AI_READ,
            HOME_CID,
            EXCHANGE_TIMES,
            EXCHANGE_DATE,
            FIRST_IN_BOOK_STACK,
            FIRST_CHALLENGE,
            LAST_ANSWER_DATE,
            READER_BACKGROUND_COLOR,
            READER_BACKGROUND_COLOR_POSITION,
            READER_FONT_SIZE,
            READER_BRIGHT,
            READER_LINE_SPACE,
            LOGIN_TYPE,

            START,
            END,
            READER_SPEED,

            LOGIN_RESULT,
            USER_INFO,
            DECORATION_PAGER_POSITION,
            USED_DURATION,
            EVERYDAY_DURATION,
            INSTALL_TIME,
            VERIFIED_INFO,
    
            FONT_GUIDE,
            DESIGN_GUIDE,
            SHARE_TASK,
            BUY_DESIGN_TASK,
            DESIGN_WORK_TASK,
            ADVERTISEMENT_COUNT,
            TASK_DATE,
            SHOW_AD,
            SHOW_VIP_TIPS_DATE,
            BANNER_DATE,
            HOME_LEVEL_GUIDE,
            HOST_WHITE,
            AD_WHITE,
            SECOND_SHOW_CLASSIFY,
            ENTRUST_POSITION,

            GUIDE_22112701,
            GUIDE_22112702,
            GUIDE_22112703,
            GUIDE_22112704,
            GUIDE_22112705,
            GUIDE_22112706,
            GUIDE_22112707,
            GUIDE_22112708,
            GUIDE_22112709,
            GUIDE_22112710,
            GUIDE_22112711,
            GUIDE_22112712,
            GUIDE_22112713,
    };
}
