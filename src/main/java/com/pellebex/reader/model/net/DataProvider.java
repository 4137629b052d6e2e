/*
 * Builds form parameters for forum, account, album, message and online-reading requests. It hands
 * them to NetworkUtils or, for uploads, to a multipart request queued on GsonHttpConnection, and
 * results reach the caller through the given OnResultListener. Most parameter maps are ArrayMaps,
 * while fbTiezi and deleteMyCollectionTiezi use IdentityHashMap so that one array-style field name
 * can appear many times. The upload, profile-edit and online-bookmark methods read the current
 * account's user id, session id or cached profile from AccountInfoManager when the request is
 * built, so that account data must be present at that moment.
 */
package com.pellebex.reader.model.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.volley.GsonHttpConnection;
import android.volley.msg.Msg;
import android.volley.part.FilePart;
import android.volley.part.FilePartSource;
import android.volley.part.InputStreamPartSource;
import android.volley.part.MultipartEntity;
import android.volley.part.MultipartRequest;
import android.volley.part.Part;
import android.volley.part.PartSource;
import android.volley.part.StringPart;

import androidx.collection.ArrayMap;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.pellebex.common.constant.Common;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.reader.bean.ChatMsgBean;
import com.pellebex.reader.model.net.msg.GongGaoListMsg;
import com.pellebex.reader.model.net.msg.UploadFileMsg;
import com.pellebex.reader.reader.bean.OnLineArticleBean;
import com.pellebex.reader.reader.bean.OnLineCataloguesBean;
import com.pellebex.reader.reader.bean.ReaderBaseBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 负责分配不同的网络请求。
 */

public class DataProvider {

    private static final String DEFAULT_CHARSET_NAME = "gb2312";

    /**
     * 获取用户标签
     *
     * @param tag               请求所属者。用于在onStop()中取消。
     * @param listener          监听返回结果
     */
    public static String getBiaoQian(Object tag, String uid, GsonHttpConnection.OnResultListener<String> listener) {
        // Posts only uid and asks for the body as a raw String, so the caller parses the tag data
        // itself.
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("uid", uid);
        return NetworkUtils.post(tag, Common.GET_USER_BIAO_QIAN, map, String.class, listener);
    }

    /**
     * 提交领取礼品奖励的信息。
     */
    public static String submitShopping(Object tag, String addressee, String tel, String address, String gid, int num,
                                        String remark, GsonHttpConnection.OnResultListener<Msg> listener) {
        // The fixed H_name, action and step values go with every call. num is sent as its decimal
        // string, so 2 becomes "2", and the user-entered fields pass through unchanged.
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("H_name", "credit");
        map.put("action", "award");
        map.put("step", "3");
        map.put("gid", gid);
        map.put("num", String.valueOf(num));
        map.put("address", address);
        map.put("addressee", addressee);
        map.put("tel", tel);
        map.put("remark", remark);
        return NetworkUtils.post(tag, Common.JI_FEN_EXCHANGE_URL, map, Msg.class, listener);
    }

    /**
     * 删除书单
     */
    public static String delShuDan(Object tag, String cid, GsonHttpConnection.OnResultListener<Msg> listener) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "del");
        map.put("cid", cid);
        return NetworkUtils.post(tag, Common.DEL_SHUDAN_URL, map, Msg.class, listener);
    }

    /**
     * 发表帖子。
     *
     * @param tag
     * @param title    主题
     * @param content  内容
     * @param uids     上传文件的uid[]
     * @param fid      板块id
     * @param listener 监听成功失败的接口
     * @param jobId    任务id
     * @param pType    帖子类型
     */
    public static String fbTiezi(Object tag, String title, String content, Collection<String> uids, String fid, String jobId,
                                 String pType, GsonHttpConnection.OnResultListener<Msg> listener) {
        // IdentityHashMap 允许多个同名的 flashattarr[] 参数
        Map<String, String> map = new IdentityHashMap<String, String>();
        // These keys are interned literals, so putting the same literal twice would still
        // overwrite, even in an IdentityHashMap.
        map.put("step", "2");
        map.put("action", "new");
        map.put("ajax", String.valueOf(1));
        map.put("fid", fid);
        map.put("p_type", pType);

        map.put("atc_title", title);
        map.put("atc_content", content);

        // TextUtils.isEmpty treats null and zero-length alike, so either one leaves the jobid
        // field out entirely.
        if (!TextUtils.isEmpty(jobId)) {
            map.put("jobid", jobId);
        }

        if (uids != null && !uids.isEmpty()) {
            for (String uid : uids) {
                if (TextUtils.isEmpty(uid)) {
                    continue;
                }
                // new String makes a distinct key object each time, so the IdentityHashMap keeps
                // every entry instead of replacing the last one. For uids ["a", "", "b"] the map
                // gets two flashattarr[] entries, a and b, and the empty one is skipped.
                map.put(new String("flashattarr[]"), uid);
            }
        }

        return NetworkUtils.post(tag, Common.FB_TIE_ZI_URL, map, Msg.class, listener);
    }

    /**
     * 上传一张图片，先在子线程中压缩后上传；压缩失败时上传原文件。
     *
     * @param file
     * @param listener
     * @throws FileNotFoundException
     */
    public static void uploadImage(final Object tag, final File file, final int fid, final GsonHttpConnection.OnResultListener<UploadFileMsg> listener) throws FileNotFoundException {
        // Compression runs on a new background thread, so this method returns before the upload
        // starts. Failures reach listener.onFail rather than the declared exception.
        new Thread() {
            public void run() {
                super.run();
                byte[] buffer = ImageLoader.compressUploadBitmap(file);
                PartSource partSource;
                // With no compressed bytes the original file is streamed instead. If that file
                // cannot be opened the listener gets -9997, and the thread stops before any
                // request is built.
                if (buffer == null) {
                    try {
                        partSource = new FilePartSource(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // The callback is posted to the main looper so onFail runs on the UI
                        // thread, not on this worker thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail(-9997, "file not found");
                            }
                        });
                        return;
                    }
                } else {
                    // The part keeps the original file name while its content comes from the
                    // compressed bytes held in memory.
                    partSource = new InputStreamPartSource(file.getName(), new ByteArrayInputStream(buffer));
                }
                try {
                    // The part is typed image/jpg whichever source was chosen, under the same
                    // Filedata field name that the plain file upload uses.
                    FilePart filePart = new FilePart("Filedata", partSource, "image/jpg", "ISO-8859-1");
                    // The multipart request is built and queued from this worker thread, after
                    // compression has finished.
                    uploadFile(tag, filePart, fid, listener);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(-9997, "file not found");
                        }
                    });
                }

            }
        }.start();
    }

    /**
     * 上传文件的一些参数 action=mutiupload step=2
     *
     * @param tag
     * @param file
     * @param listener
     * @throws FileNotFoundException
     */
    public static void uploadFile(final Object tag, final File file, final int fid, final GsonHttpConnection.OnResultListener<UploadFileMsg> listener) throws FileNotFoundException {
        // The missing-file exception comes from the FilePartSource constructor, reaching the
        // caller synchronously before anything is queued. Here the part is typed
        // application/octet-stream rather than an image type.
        FilePart part = new FilePart("Filedata", new FilePartSource(file), "application/octet-stream", "ISO-8859-1");
        uploadFile(tag, part, fid, listener);
    }

    public static void uploadFile(final Object tag, FilePart part, final int fid, final GsonHttpConnection.OnResultListener<UploadFileMsg> listener) throws FileNotFoundException {
        // uid and sessionid are read from the current account when this array is built, not when
        // an upload was first requested. For uploadImage that means after compression has
        // finished.
        Part[] parts = {
                new StringPart("action", "mutiupload"),
                new StringPart("step", "2"),
                new StringPart("fid", String.valueOf(fid)),
                new StringPart("uid", AccountInfoManager.getInstance().getCurrentAccountUserIdStr()),
                part,
                new StringPart("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId())
        };

        // The request parses the response with the shared Gson into UploadFileMsg, which is the
        // type the listener receives.
        MultipartEntity multipartEntity = new MultipartEntity(parts);
        MultipartRequest<UploadFileMsg> request = new MultipartRequest<UploadFileMsg>(Common.UPLOAD_FILE_URL, listener, multipartEntity, GsonHttpConnection.getInstance().getGson(), UploadFileMsg.class);
        // The tag must be set before addRequest, so that a cancel by that tag also covers this
        // upload.
        request.setTag(tag);
        GsonHttpConnection.getInstance().addRequest(request);
    }

    /**
     * 删除一个帖子
     */
    public static String deleteTiezi(Object tag, int tid, GsonHttpConnection.OnResultListener<Msg> listener) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "del");
        map.put("tid", String.valueOf(tid));
        return NetworkUtils.post(tag, Common.DELETE_TIZIE_URL, map, Msg.class, listener);
    }

    /**
     * 创建专辑
     */
    public static String createZhuanji(Object tag, String title, GsonHttpConnection.OnResultListener<Msg> listener) {
        Map<String, String> map = new ArrayMap<String, String>();
        // Unlike the delete calls, this form selects its operation with q and do instead of
        // action, and adds ajax=1.
        map.put("q", "zhuanji");
        map.put("do", "creat");
        map.put("atc_title", title);
        map.put("ajax", "1");

        return NetworkUtils.post(tag, Common.CREATE_ZHUANJI_URL, map, Msg.class, listener);
    }

    /**
     * 删除专辑，收藏到的不能删除。
     */
    public static String deleteZhuanji(Object tag, String zid, GsonHttpConnection.OnResultListener<Msg> listener) {
        // The fields are identical to those of deleteCollectZhuanji; only the endpoint differs
        // between the two calls.
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "del");
        map.put("zid", zid);
        return NetworkUtils.post(tag, Common.DELETE_ZHUANJI_URL, map, Msg.class, listener);
    }

    /**
     * 删除已收藏的专辑。
     */
    public static String deleteCollectZhuanji(Object tag, String zid, GsonHttpConnection.OnResultListener<Msg> listener) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "del");
        map.put("zid", zid);
        return NetworkUtils.post(tag, Common.DELETE_COLLECT_ZHUANJI_URL, map, Msg.class, listener);
    }

    /**
     * 删除喜欢的人的记录。
     */
    public static String deleteMyLike(Object tag, String pid, GsonHttpConnection.OnResultListener<Msg> listener) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "del");
        map.put("pid", pid);
        return NetworkUtils.post(tag, Common.DELETE_MY_LIKE_URL, map, Msg.class, listener);
    }

    /**
     * 点赞。
     *
     * @param tid
     * @param listener
     * @return
     */
    public static String likeZhuanji(Object tag, String tid, GsonHttpConnection.OnResultListener<Msg> listener) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "zhuanji");
        map.put("tid", tid);
        return NetworkUtils.post(tag, Common.LIKE_ZHUANJI_URL, map, Msg.class, listener);
    }

    /**
     * 获取公告列表。
     *
     * @param tag
     * @param listener
     * @return
     */
    public static String getGongGaoList(Object tag, GsonHttpConnection.OnResultListener<GongGaoListMsg> listener) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "gonggao");
        return NetworkUtils.post(tag, Common.GET_GONG_GAO_LIST_URL, map, GongGaoListMsg.class, listener);
    }

    /**
     * 修改个性签名。
     *
     * @param tag
     * @param honor
     * @param listener
     * @return
     */
    public static String editSign(Object tag, String honor, GsonHttpConnection.OnResultListener<Msg> listener) {
        // The base-info form resubmits every field, so username, bday and mobile_phone are copied
        // from the cached UserInfo and only honor takes the new value. The cached profile must be
        // non-null, or this line throws a NullPointerException.
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "modify");
        map.put("step", "2");
        map.put("info_type", "base");
        UserInfo info = AccountInfoManager.getInstance().getUserInfo();
        map.put("username", info.getUsername());
        map.put("honor", honor);
        map.put("bday", info.getBday());
        map.put("mobile_phone", info.getMobilePhone());
        map.put("winduid", AccountInfoManager.getInstance().getCurrentAccountUserIdStr());
        return NetworkUtils.post(tag, Common.EDIT_MY_BASE_INFO_URL, map, Msg.class, listener);
    }

    /**
     * 修改手机号。
     * 需要的参数：action=modify&step=2&info_type=base&username&honor&bday&mobile_phone&winduid
     *
     * @param tag
     * @param mobilePhone
     * @param listener
     * @return
     */
    public static String editPhone(Object tag, String mobilePhone, GsonHttpConnection.OnResultListener<Msg> listener) {
        // Mirrors editSign: every base field is copied from the cached UserInfo and only
        // mobile_phone is replaced, so the two methods must keep sending the same field set.
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("action", "modify");
        map.put("step", "2");
        map.put("info_type", "base");
        UserInfo info = AccountInfoManager.getInstance().getUserInfo();
        map.put("username", info.getUsername());
        map.put("honor", info.getHonor());
        map.put("bday", info.getBday());
        map.put("mobile_phone", mobilePhone);
        map.put("winduid", AccountInfoManager.getInstance().getCurrentAccountUserIdStr());
        return NetworkUtils.post(tag, Common.EDIT_MY_BASE_INFO_URL, map, Msg.class, listener);
    }

    /**
     * 添加书签
     */
    public static void addBookMark(Object tag, String url, GsonHttpConnection.OnResultListener<Msg> listener) {
        // Sends a GET to the full URL built by the caller. Unlike most methods here it returns
        // nothing.
        NetworkUtils.get(tag, url, Msg.class, listener);
    }

    /**
     * 删除我的收藏
     */
    public static String deleteMyCollectionTiezi(Object tag, int[] scid, GsonHttpConnection.OnResultListener<Msg> listener) {
        // Each id becomes its own scid[] entry through new String keys. For scid {3, 7} the map
        // holds action=del plus two scid[] entries, 3 and 7, while a null or empty array sends
        // only action=del.
        Map<String, String> map = new IdentityHashMap<String, String>();
        map.put("action", "del");
        if (scid != null && scid.length > 0) {
            for (int cid : scid) {
                map.put(new String("scid[]"), String.valueOf(cid));
            }
        }
        return NetworkUtils.post(tag, Common.DELETE_MY_COLLECTION_TIE_ZIE_URL, map, Msg.class, listener);
    }

    //在线阅读获取目录
    public static String getOnLineCatalogue(Object tag, String articleId, GsonHttpConnection.OnResultListener<OnLineCataloguesBean> listener) {
        // String.format fills the template with articleId alone, and any extra placeholder in the
        // template would throw MissingFormatArgumentException.
        return NetworkUtils.get(tag, String.format(Common.ONLINE_ARTICES, articleId), OnLineCataloguesBean.class, listener);
    }

    //在线阅读获取内容
    public static String getOnLineContent(Object tag, String articleId, String cid, GsonHttpConnection.OnResultListener<OnLineArticleBean> listener) {
        // The arguments are passed as articleId then cid, so the template's placeholders must take
        // them in that order.
        return NetworkUtils.get(tag, String.format(Common.ONLINE_ARTICE_CONTENT, articleId, cid), OnLineArticleBean.class, listener);
    }

    //加入在线阅读书架
    public static String addOnLineBookMark(Object tag, String articleId, String cid, GsonHttpConnection.OnResultListener<ReaderBaseBean> listener) {
        // The session id sits between articleId and cid and travels in the URL of a GET. The
        // template must therefore take these three values in this order.
        return NetworkUtils.get(tag, String.format(Common.ONLINE_BOOKMARK_ADD, articleId, AccountInfoManager.getInstance().getCurrentAccountSessionId(), cid), ReaderBaseBean.class, listener);
    }

    //发送消息
    public static String sendMessage(Object tag, String mid, String rid, String content, GsonHttpConnection.OnResultListener<ChatMsgBean> listener) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("job", "post");
        map.put("ck", "reply");
        map.put("mid", mid);
        map.put("rid", rid);
        map.put("atc_content", content);
        // This sign is the same string that ApiService.sendChatMessage carries in its path query,
        // and job and ck match that query as well. Both ways of sending a message therefore carry
        // the same fixed values.
        map.put("sign", "8e381fe156d7105760fa1947de6af2ea");
        return NetworkUtils.post(tag, Common.SEND_MESSAGE, map, ChatMsgBean.class, listener);
    }
}
