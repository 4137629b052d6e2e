/*
 * Endpoint paths for the label, picture-like and shopping requests, each a server script plus
 * fixed query parameters such as action and job, or from and oauth. ApiService uses them in @POST
 * annotations, so they resolve against the Retrofit base URL and must stay compile-time constants.
 */
package com.pellebex.label.model.net;

public class ApiConstant {


    //图片标签
    public static final String GET_PIC_LABEL_CLASSIFY = "/m/api.php?action=piclike&job=class";
    public static final String GET_PIC_LABEL = "/m/api.php?action=piclike&job=list";
    public static final String ADD_PIC_LABEL = "/m/api.php?action=piclike&job=add";
    public static final String DELETE_PIC_LABEL = "/m/api.php?action=piclike&job=del";
    /**
     * Unlike its neighbours, this path carries a sign parameter in the query itself, so it is sent
     * with every getPicTag call in addition to the form fields.
     */
    public static final String GET_PIC_TAG = "m/api.php?action=piclike&job=my&sign=YOUR_API_SIGN";
    public static final String LIKE_PIC_POST = "/m/apps.php?from=app&oauth=post_favor_pic";
    public static final String UPDATE_GUESS_LIKE = "m/ajax_content.php?q=getlike&from=app1";
    public static final String DIG_INVITATION = "/m/pw_ajax.php?from=app&oauth=post_dig";
    /**
     * The query asks for oauth=get_zhuanjitype; addToAlbum reads its reply as a list of
     * ZhuanjiBean.
     */
    public static final String ADD_TO_ALBUM = "/m/operate.php?from=app&oauth=get_zhuanjitype";


    //标签信息
    public static final String GET_LABEL_DETAIL = "/m/link.php?from=app&oauth=tag_thread";
    public static final String ADD_TEXT_LABEL = "/m/api.php?action=tag&job=add";
    public static final String DELETE_TEXT_LABEL = "/m/api.php?action=tag&job=del";
    public static final String GET_TEXT_LABEL = "/m/api.php?action=tag&job=list";
    public static final String GET_TEXT_CLASSIFY = "/m/api.php?action=tag&job=class";


    //购物相关
    public static final String REPLY_SHOPPING = "/m/apps.php?from=app&oauth=post_comment";
    public static final String GET_SHOPPING_DETAIL = "/m/apps.php?from=app&oauth=get_shopping_detail";
    public static final String GET_SHOPPING_LABELS = "/m/link.php?from=app&oauth=tag_shopping";


}
