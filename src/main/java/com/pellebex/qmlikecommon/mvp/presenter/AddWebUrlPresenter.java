/*
 * Submits a web page to the server as a saved link through three public entry points, each of
 * which ends in the second API service's addWebUrl call and reports to the view through
 * onAddResult or addWebUrlError. getChangPei first fetches a name and cover from a lookup service
 * for an id cut out of the url. uploadImage saves a bitmap, uploads it and uses the returned image
 * URL as the cover. addWebUrl instead parses the page's HTML with jsoup, using fixed attribute
 * selectors for the title and database-stored templates plus two built-in ones for the cover, and
 * records the page host in a local white-list table before sending.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.moduleutils.utils.ImageUtil;
import com.cybetix.moduleutils.utils.SignUtils;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmlikecommon.model.dto.ChangPeiDto;
import com.pellebex.qmlikecommon.model.dto.UploadImageResult;
import com.pellebex.qmlikecommon.model.net.ApiService;
import com.pellebex.qmlikecommon.mvp.contract.AddWebUrlContract;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.entity.WebUrlTemplateEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WhiteUrlEntity;
import com.pellebex.qmlikedatabase.model.db.gen.WebUrlTemplateEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import q.rorbin.fastimagesize.FastImageSize;

/**
 * mView is checked for null in every callback before use, so a view that is gone by the time a
 * request finishes is simply not told.
 */
public class AddWebUrlPresenter extends BasePresenter<AddWebUrlContract.AddWebUrlView> implements AddWebUrlContract.IAddWebUrlPresenter {
    private static final String TAG = AddWebUrlPresenter.class.getSimpleName();
    /**
     * Assigned only by addWebUrl's subscriber; the chains in getChangPei and uploadImage do not
     * keep their subscriptions.
     */
    private Disposable mDisposable;

    public AddWebUrlPresenter(AddWebUrlContract.AddWebUrlView view) {
        super(view);
    }

    @Override
    public void getChangPei(String link, String channelId, String url) {
        String id = "";
        // A null url throws inside this block; the exception is only printed and id stays empty,
        // so the lookup request is still sent with an empty id.
        try {
            id = url.replaceAll("https://m.gongzicp.com/novel-", "");
            id = id.replaceAll("https://www.gongzicp.com/novel-", "");
            id = id.replaceAll("\\.html", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The add request is built inside flatMap, so it is sent only after the lookup emits, and
        // an exception in either step ends the chain in onError.
        getApiServiceV1(ApiService.class)
                .getChangPeiInfo(params)
                .flatMap(new Function<JsonResult<ChangPeiDto>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(JsonResult<ChangPeiDto> changPeiDtoJsonResult) throws Exception {
                        String name = changPeiDtoJsonResult.getData().getNovel_name();
                        String cover = changPeiDtoJsonResult.getData().getNovel_cover();
                        HashMap<String, Object> params = new HashMap<>();
                        // The name from the lookup is URL-decoded, while the page url and the
                        // cover are URL-encoded before being sent.
                        params.put("title", URLDecoder.decode(name, "UTF-8"));
                        params.put("cid", channelId);
                        params.put("url", URLEncoder.encode(url, "UTF-8"));
                        // imgurl is included only when the lookup returned a non-empty cover.
                        if (!TextUtils.isEmpty(cover)) {
                            params.put("imgurl", URLEncoder.encode(cover, "UTF-8"));
                        }
                        return getApiServiceV2(ApiService.class).addWebUrl(params);
                    }
                })
                .compose(apply())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Both a successful add and a server-side refusal arrive here as results;
                        // onAddResult tells them apart.
                        onAddResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.addWebUrlError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadImage(Bitmap bitmap, String title, String channelId, String link, String html, String loadUrl) {
        Observable.just(bitmap)
                .flatMap(new Function<Bitmap, ObservableSource<JsonResult<UploadImageResult>>>() {
                    @Override
                    public ObservableSource<JsonResult<UploadImageResult>> apply(Bitmap bitmap) throws Exception {
                        // The file name is the current time in milliseconds plus ".png", so two
                        // calls get distinct files unless they fall in the same millisecond.
                        String appCache = FileManager.getInstance().getFileConfig().getAppCache("url", System.currentTimeMillis() + ".png");
                        ImageUtil.saveBitmap(bitmap, appCache);
                        // If saveBitmap did not produce the file, upload returns an error
                        // observable and the add request is never built.
                        return upload(appCache);
                    }
                })
                .flatMap(new Function<JsonResult<UploadImageResult>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(JsonResult<UploadImageResult> uploadImageResult) throws Exception {
                        String finalTitle = title;
                        // A failed upload result is turned into an exception so the add step is
                        // skipped and the server's message reaches the view through onError.
                        if (!uploadImageResult.isOk()) {
                            throw new Exception(uploadImageResult.getMessage());
                        }
                        // The given title is replaced from the HTML when it is empty or when
                        // checkFindTitle matches the link or the loaded URL; the head is searched
                        // first and the body only if the head gives nothing.
                        if (TextUtils.isEmpty(finalTitle) || checkFindTitle(link, loadUrl)) {
                            Document doc = Jsoup.parse(html);

                            Element header = doc.head();
                            Element body = doc.body();
                            finalTitle = findTitleByEntity(link, header);
                            if (TextUtils.isEmpty(finalTitle)) {
                                finalTitle = findTitleByEntity(link, body);
                            }
                        }
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("title", finalTitle);
                        params.put("cid", channelId);
                        params.put("url", URLEncoder.encode(link, "UTF-8"));
                        // imgurl is sent only when the upload result carried a non-empty image
                        // URL.
                        if (!TextUtils.isEmpty(uploadImageResult.getData().getImgurl())) {
                            params.put("imgurl", URLEncoder.encode(uploadImageResult.getData().getImgurl(), "UTF-8"));
                        }
                        return getApiServiceV2(ApiService.class).addWebUrl(params);
                    }
                })
                .compose(apply())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        onAddResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.addWebUrlError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * When the file is missing, the returned error reaches the subscriber's onError, which reports
     * to the view.
     */
    private Observable<JsonResult<UploadImageResult>> upload(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return Observable.error(new Exception("文件不存在"));
        }
        // The sign is the lowercase MD5 of a fixed prefix, this time value and a constant, and the
        // same time is sent in the time field, so both must come from this single reading of the
        // clock.
        long time = System.currentTimeMillis();
        String sign = SignUtils.md5("viewurlimg" + time + "YOUR_SIGN_SECRET").toLowerCase();
        String name = file.getName();
        // The saved file goes in a form part named attach as application/octet-stream, alongside
        // the current account's session id.
        RequestBody bodyFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attach", name, bodyFile)
                .addFormDataPart("descrip", "网址图片")
                .addFormDataPart("sign", sign)
                .addFormDataPart("time", time + "")
                .addFormDataPart("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId())
                .build();
        return getApiServiceV2(ApiService.class).uploadUrlImage(multipartBody);
    }

    /**
     * Largest width times height seen so far while addWebUrl scans img tags for a fallback cover;
     * it is set to zero before the scan and again after.
     */
    private int lastSize = 0;

    @Override
    public void addWebUrl(String resultTitle, String loadUrl, String channelId, String url, String html, boolean isImage) {
        Observable.just(channelId)
                .debounce(10, TimeUnit.SECONDS)
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String str) throws Exception {
                        Document document = Jsoup.parse(html);
                        Element header = document.head();
                        Element body = document.body();

                        // Title search order: the given title; the head when that is empty or
                        // checkFindTitle matches; then the body when still empty or
                        // checkFindTitleFromBody matches, which can override a title already found
                        // in the head.
                        String title = resultTitle;
                        if (TextUtils.isEmpty(title) || checkFindTitle(url, loadUrl)) {
                            title = findTitleByEntity(url, header);
                        }

                        if (TextUtils.isEmpty(title) || checkFindTitleFromBody(url, loadUrl)) {
                            title = findTitleByEntity(url, body);
                        }

                        // Last resort: the page's title tag text followed by collected text
                        // blocks, taken from divs and, only when the divs yield nothing, from
                        // spans.
                        if (TextUtils.isEmpty(title)) {
                            title = header.getElementsByTag("title").text();
                            Elements div = document.getElementsByTag("div");
                            List<String> listDiv = new ArrayList<>();
                            parseDiv(div, listDiv);
                            if (listDiv.isEmpty()) {
                                Elements span = document.getElementsByTag("span");
                                parseSpan(span, listDiv);
                            }

                            StringBuilder builder = new StringBuilder();
                            // The limit is checked before appending, so the text can pass 200
                            // characters by one line; e.g. at 190 characters a 50-character line
                            // is still added, giving 241 with its newline, and the loop then
                            // stops.
                            for (String s : listDiv) {
                                if (builder.length() > 200) {
                                    break;
                                }
                                // Empty lines and lines containing any word listed in checkContent
                                // are skipped without counting toward the limit.
                                if (checkContent(s)) {
                                    continue;
                                }
                                builder.append(s).append("\n");
                            }
                            title = title + builder;
                            // A '%' in the combined text not followed by two hex digits makes
                            // URLDecoder throw, which ends the chain in onError.
                            title = URLDecoder.decode(title, "UTF-8");
                        }

                        String cover = "";
                        // For two specific hosts the cover is looked for in the head first; every
                        // other page is searched in the body only.
                        if (url.contains("xiaohongshu") || url.contains("xhslink")) {
                            cover = findByEntity(url, loadUrl, header);
                        }
                        if (TextUtils.isEmpty(cover)) {
                            QLog.e(TAG, "findByClass   " + cover);
                            cover = findByEntity(url, loadUrl, body);
                        }
                        if (isImage && TextUtils.isEmpty(cover)) {
                            // Fall back to the largest image on the page
                            Elements elements = body.getElementsByTag("img");
                            lastSize = 0;
                            // Each img src is probed with FastImageSize and the one with the
                            // largest width times height is kept; because the comparison is strict
                            // and starts from zero, ties keep the earlier image and a zero-area
                            // image is never chosen.
                            for (Element e : elements) {
                                String attr = getSrc(e, "");
                                if (!TextUtils.isEmpty(attr)) {
                                    FastImageSize imageSize = FastImageSize.with(attr);
                                    int[] size = imageSize.get();
                                    QLog.e(TAG, "image size:   " + size[0] + "   " + size[1]);
                                    if (lastSize < size[0] * size[1]) {
                                        lastSize = size[0] * size[1];
                                        cover = attr;
                                    }
                                }
                            }
                            QLog.e(TAG, "max size:   " + cover);
                        }
                        lastSize = 0;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("title", title);
                        params.put("cid", channelId);
                        params.put("url", URLEncoder.encode(url, "UTF-8"));
                        if (!TextUtils.isEmpty(cover)) {
                            // The cover's size is fetched here only to be logged; it does not
                            // affect the request.
                            FastImageSize imageSize = FastImageSize.with(cover);
                            int[] size = imageSize.get();
                            QLog.e(TAG, "图片大小：" + size[0] + "  " + size[1]);
                            params.put("imgurl", URLEncoder.encode(cover, "UTF-8"));
                        }
                        QLog.e(TAG, "提交的参数：" + params.toString());
                        // The host is written to the white list before the request is subscribed,
                        // so it stays recorded even if the add request fails.
                        addWhite(url);
                        return getApiServiceV2(ApiService.class).addWebUrl(params);
                    }
                })
                .compose(apply())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only this chain keeps its subscription in mDisposable.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        onAddResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.addWebUrlError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Only the host part of url is stored, not its path or query.
     */
    private void addWhite(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            QLog.e("TAG", "添加白名单" + uri.getHost());
            String host = uri.getHost();
            DbManager.getInstance()
                    .getDaoSession()
                    .getWhiteUrlEntityDao()
                    .insertOrReplace(new WhiteUrlEntity(host, 0));
        }
    }

    /**
     * True when url or loadUrl contains one of a fixed set of host fragments; the two sets differ,
     * and an empty argument adds nothing to the result.
     */
    private boolean checkFindTitle(String url, String loadUrl) {
        boolean isUrl = false;
        if (!TextUtils.isEmpty(url)) {
            isUrl = url.contains("xiaohongshu") || url.contains("xhslink") || url.contains("mp.weixin.qq.com") || url.contains("chenzhongtech.com") || url.contains("mbd.baidu.com/ma/s");
        }
        if (!TextUtils.isEmpty(loadUrl)) {
            return isUrl || loadUrl.contains("xiaohongshu") || loadUrl.contains("xhslink") || loadUrl.contains("kuaishou.com") || loadUrl.contains("chenzhongtech.com");
        }
        return isUrl;
    }

    /**
     * Same shape as checkFindTitle but with a different host list; a match makes addWebUrl read
     * the title from the body even after the head gave one.
     */
    private boolean checkFindTitleFromBody(String url, String loadUrl) {
        boolean isUrl = false;
        if (!TextUtils.isEmpty(url)) {
            isUrl = url.contains("weibo.com") || url.contains("mtw.so") || url.contains("manhua.weibo.cn");
        }
        if (!TextUtils.isEmpty(loadUrl)) {
            return isUrl || loadUrl.contains("weibo.com") || loadUrl.contains("http://free-share.txread.net/");
        }
        return isUrl;
    }

    /**
     * Returns templates whose Url column contains, by SQL LIKE, any of three host strings: h is
     * the link host with "https" replaced by "http", host is the raw link host, and h1 is the load
     * URL's host, or h when loadUrl is empty.
     */
    private List<WebUrlTemplateEntity> queryAttr(String link, String loadUrl) {
        Uri uri = Uri.parse(link);
        QLog.e(TAG, "host:" + uri.getHost());
        String host = uri.getHost();
        String h = null;
        if (host.startsWith("https")) {
            h = host.replaceAll("https", "http");
        } else {
            h = host;
        }
        String loadHost;
        String h1;
        if (!TextUtils.isEmpty(loadUrl)) {
            loadHost = Uri.parse(loadUrl).getHost();
            h1 = loadHost;
        } else {
            loadHost = host;
            h1 = h;
        }
        // The test is on loadHost, which for an empty loadUrl is the link host, so h1 is adjusted
        // in the same cases as h.
        if (loadHost.startsWith("https")) {
            h1 = h1.replaceAll("https", "http");
        }
        // A host containing this fragment is collapsed to the bare domain, so every subdomain
        // matches the same templates.
        if (h.contains("lofter.com")) {
            h = "lofter.com";
        }
        // The fourth LIKE repeats h1, so the OR has three distinct terms.
        List<WebUrlTemplateEntity> list = DbManager.getInstance()
                .getDaoSession()
                .getWebUrlTemplateEntityDao()
                .queryBuilder()
                .whereOr(WebUrlTemplateEntityDao.Properties.Url.like("%" + h + "%"),
                        WebUrlTemplateEntityDao.Properties.Url.like("%" + host + "%"),
                        WebUrlTemplateEntityDao.Properties.Url.like("%" + h1 + "%"),
                        WebUrlTemplateEntityDao.Properties.Url.like("%" + h1 + "%"))
                .list();
        return list;
    }

    /**
     * Database templates are tried first, then two built-in class-based ones; for each, an exact
     * attribute match is tried and, if nothing matches, a contains match with *=. The first
     * non-empty source is returned with the template's site prefixed.
     */
    private String findByEntity(String link, String loadUrl, Element header) {
        List<WebUrlTemplateEntity> list = queryAttr(link, loadUrl);
        list.add(new WebUrlTemplateEntity("", "", "", "class", "comic-cover bg-cover", ""));
        list.add(new WebUrlTemplateEntity("", "", "", "class", "comic_cover", "data-src"));
        for (WebUrlTemplateEntity e : list) {
            // With attr "class" and value "comic_cover" this builds [class=comic_cover], then
            // [class*=comic_cover] as the fallback.
            Elements elements = header.select("[" + e.getAttr() + "=" + e.getAttrValue() + "]");
            if (elements.isEmpty()) {
                elements = header.select("[" + e.getAttr() + "*=" + e.getAttrValue() + "]");
            }
            String cover = getSrc(elements, e.getImageAttr());
            String site = e.getSite() + cover;
            // The check is on the found source alone, so a template with a site but no found image
            // contributes nothing.
            if (!TextUtils.isEmpty(cover)) {
                return site;
            }
        }
        return "";
    }

    /**
     * Tries seven fixed attribute and value pairs in order, from meta tags to class-based text
     * blocks, and returns the first non-empty result or an empty string.
     */
    private String findTitleByEntity(String link, Element header) {
        List<WebUrlTemplateEntity> list = new ArrayList<>();
        list.add(new WebUrlTemplateEntity("", "", "", "name", "og:title", "content"));
        list.add(new WebUrlTemplateEntity("", "", "", "name", "description", "content"));
        list.add(new WebUrlTemplateEntity("", "", "", "class", "detail_wbtext", ""));
        list.add(new WebUrlTemplateEntity("", "", "", "class", "weibo-text", ""));
        // The class entries name "text" as the attribute to read; an element without that
        // attribute yields empty, and the combined text of the matched elements is used instead.
        list.add(new WebUrlTemplateEntity("", "", "", "class", "title", "text"));
        list.add(new WebUrlTemplateEntity("", "", "", "class", "desc", "text"));
        list.add(new WebUrlTemplateEntity("", "", "", "class", "details", "text"));
        String title = "";
        for (WebUrlTemplateEntity e : list) {
            Elements elements = header.select("[" + e.getAttr() + "=" + e.getAttrValue() + "]");
            if (elements.isEmpty()) {
                elements = header.select("[" + e.getAttr() + "*=" + e.getAttrValue() + "]");
            }
            String cover = getTitle(elements, e.getImageAttr());
            title = e.getSite() + cover;
            if (TextUtils.isEmpty(title)) {
                // elements.text() joins the text of every matched element, so several matches give
                // one combined string.
                title = elements.text();
            }
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return title;
    }

    /**
     * Returns the first image source found at or under an element whose class attribute is exactly
     * noveldefaultimage, or an empty string.
     */
    private String parseJinjiang(Document document) {
        Elements img = document.select("[class=noveldefaultimage]");
        return getSrc(img, "");
    }

    /**
     * Same search as parseJinjiang but limited to the given elements and class book.
     */
    private String parseHanWuJiNian(Elements header) {
        Elements img = header.select("[class=book]");
        return getSrc(img, "");
    }

    /**
     * Depth-first search for the first usable image URL: body and avatar-class elements are
     * skipped, an element with children is searched only through its children, and leaves are read
     * by getSrc(Element). A container is never read itself, so a background in its own markup is
     * not seen.
     */
    private String getSrc(Elements elements, String imageAttr) {
        for (Element e : elements) {
            if ("body".equals(e.tagName())) {
                continue;
            }
            String src = "";
            if (e.classNames().contains("avatar")) {
                continue;
            }
            if (e.childrenSize() > 0) {
                src = getSrc(e.children(), imageAttr);
                if (!TextUtils.isEmpty(src)) {
                    return src;
                }
            } else {
                src = getSrc(e, imageAttr);
                if (!TextUtils.isEmpty(src)) {
                    return src;
                }
            }
        }
        return "";
    }

    /**
     * Same depth-first walk as getSrc over Elements, without the avatar skip, stopping at the
     * first non-empty attribute value.
     */
    private String getTitle(Elements elements, String imageAttr) {
        String title = "";
        for (Element e : elements) {
            if ("body".equals(e.tagName())) {
                continue;
            }
            if (e.childrenSize() > 0) {
                title = getTitle(e.children(), imageAttr);
            } else {
                title = getTitle(e, imageAttr);
            }
            if (!TextUtils.isEmpty(title)) {
                break;
            }
        }
        return title;
    }

    private String getTitle(Element e, String imageAttr) {
        return getTitleAttr(e, imageAttr);
    }

    /**
     * Reads an img that is not an avatar through getAttr, falling back to its parent when that
     * parent is a taro-image-core tag, then a meta tag, then any markup containing background. It
     * can return null when nothing matches; callers test the result with TextUtils.isEmpty, which
     * treats null as empty.
     */
    private String getSrc(Element e, String imageAttr) {
        String elementToString = null;
        boolean avatar = e.classNames().contains("avatar");
        if (TextUtils.equals("img", e.tagName()) && !avatar) {
            elementToString = getAttr(e, imageAttr);
            if (e.parent() != null && TextUtils.isEmpty(elementToString) && TextUtils.equals("taro-image-core", e.parent().tagName())) {
                elementToString = getAttr(e.parent(), imageAttr);
            }
        }
        if (TextUtils.isEmpty(elementToString) && TextUtils.equals("meta", e.tagName())) {
            elementToString = getAttr(e, imageAttr);
        }
        // For any other element whose markup mentions "background", a URL is pulled from the
        // markup. "&quot;" is removed before "&quot" so that no stray semicolon is left, and
        // "amp;" is removed to turn "&amp;" back into "&".
        String elementString = e.toString();
        if (TextUtils.isEmpty(elementToString) && !TextUtils.isEmpty(elementString) && elementString.contains("background")) {
            elementToString = CheckUtils.extractUrl(elementString)
                    .replaceAll("&quot;", "")
                    .replaceAll("&quot", "")
                    .replaceAll("amp;", "");
        }
        // Values starting with "data" are dropped, e.g. an inline "data:image/png;base64,..."
        // source returns an empty string.
        if (elementToString != null && !TextUtils.isEmpty(elementToString) && elementToString.startsWith("data")) {
            return "";
        }
        return elementToString;
    }

    /**
     * With no imageAttr the resolved absolute src is preferred, then the raw src; the HTML is
     * parsed without a base URI, so a relative src comes back raw. A named imageAttr is read
     * alone, with no fallback to src.
     */
    private String getAttr(Element e, String imageAttr) {
        String src;
        if (TextUtils.isEmpty(imageAttr)) {
            src = e.attr("abs:src");
            if (TextUtils.isEmpty(src)) {
                src = e.attr("src");
            }
        } else {
            src = e.attr(imageAttr);
        }
        return src;
    }

    private String getTitleAttr(Element e, String imageAttr) {
        String src;
        src = e.attr(imageAttr);
        return src;
    }

    /**
     * True for text that should be dropped: empty strings and any containing one of a fixed set of
     * interface, interaction or styling keywords. The match is by substring, so a long paragraph
     * with one such word is dropped whole.
     */
    private boolean checkContent(String s) {
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        return s.contains("关注") ||
                s.contains("回复") ||
                s.contains("评论") ||
                s.contains("时长") ||
                s.contains("播放") ||
                s.contains("color") ||
                s.contains("font") ||
                s.contains("字体") ||
                s.contains("转发") ||
                s.contains("文字") ||
                s.contains("Color") ||
                s.contains("首页") ||
                s.contains("问答") ||
                s.contains("VIP") ||
                s.contains("Copyright") ||
                s.contains("社区") ||
                s.contains("Font") ||
                s.contains("赞") ||
                s.contains("时间 ") ||
                s.contains("加载") ||
                s.contains("打开app") ||
                s.contains("打开App") ;
    }

    /**
     * A div with a direct div child is descended into through its non-div children, since the
     * input already holds every div on the page, and otherwise its whole text is taken.
     */
    private void parseDiv(Elements div, List<String> listDiv) {
        for (int i = 0; i < div.size(); i++) {
            Element e = div.get(i);
            Elements children = e.children();
            boolean hasDiv = false;
            for (Element c : children) {
                if (c.tagName().equals("div")) {
                    hasDiv = true;
                    break;
                }
            }
            if (hasDiv) {
                parseDiv(children.not("div"), listDiv);
            } else {
                boolean hasText = e.hasText();
                if (hasText) {
                    // text() includes all descendant text, so nested non-div content is taken
                    // together with its parent.
                    listDiv.add(e.text());
                }

            }
        }
    }

    /**
     * Unlike parseDiv, recursion passes all children including the spans, and the input already
     * holds every span on the page, so a nested span's text can be added both through its parent
     * and from its own entry.
     */
    private void parseSpan(Elements div, List<String> listDiv) {
        for (int i = 0; i < div.size(); i++) {
            Element e = div.get(i);
            Elements children = e.children();
            boolean hasDiv = false;
            for (Element c : children) {
                if (c.tagName().equals("span")) {
                    QLog.e("TAG", "子元素有div");
                    hasDiv = true;
                    break;
                }
            }
            if (hasDiv) {
                parseSpan(children, listDiv);
            } else {
                boolean hasText = e.hasText();
                if (hasText) {
                    QLog.e("TAG", "子元素没有div，添加内容：" + e.text());
                    listDiv.add(e.text());
                }

            }
        }
    }

    /**
     * The server's refusal (e.g. 50000, the collect limit) arrives as a result, not as an error.
     */
    private void onAddResult(Object o) {
        if (mView != null) {
            // Anything that is not a JsonResult is treated as success.
            if (o instanceof JsonResult && !((JsonResult) o).isOk()) {
                mView.addWebUrlError(((JsonResult) o).getMessage());
            } else {
                mView.addWebUrlSuccess();
            }
        }
    }
}
