/*
 * Static access to app settings, plus housekeeping for the cache folders. Most setters write only
 * to CacheManager. Many getters pass a value read from an older store (Hawk, PreferenceUtils or
 * SPHelper) as CacheManager's default, so a value saved in the old store is still returned until
 * the new key is written. init starts Hawk, which the Hawk reads in this class need, and MMKV, so
 * it must run before those reads. clearForKeys drops chosen CacheManager keys and then empties
 * Hawk completely, after which the Hawk-backed fallbacks return their hard-coded defaults.
 */
package com.pellebex.common.model.cache;

import android.content.Context;
import android.text.TextUtils;

import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.pellebex.common.constant.ReaderConfig;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.bean.VerifiedBean;
import com.pellebex.common.utils.cache.CacheManager;
import com.pellebex.common.utils.cache.PreferenceUtils;
import com.pellebex.common.utils.cache.SPHelper;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so all state lives in the backing stores and any caller sees the same values once
 * init has run.
 */
public class CacheHelper {

    /**
     * Adds the sizes of the app's internal and external cache folders as measured by FileManager;
     * a null context gives 0.
     */
    public static long getDiskCacheSize(Context context) {
        long fileSize = 0;
        if (context == null) {
            return fileSize;
        }
        // Any exception is caught and the sum built so far is returned: if the internal folder
        // measured 4096 and the external step throws, 4096 comes back.
        try {
            //缓存目录
            File cacheDir = context.getCacheDir();
            fileSize += FileManager.getInstance().getFolderSize(cacheDir);

            // Android returns null here when shared storage is unavailable; that value is handed
            // to getFolderSize as is, and anything it throws is absorbed by the catch below.
            File externalCacheDir = context.getExternalCacheDir();
            fileSize += FileManager.getInstance().getFolderSize(externalCacheDir);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return fileSize;
    }

    /**
     * Empties the internal cache folder and, when present, the external one; unlike
     * getDiskCacheSize nothing is caught, so a failure reaches the caller.
     */
    public static void deleteAllCache(Context context) {
        if (context == null) {
            return;
        }
        FileManager.getInstance().deleteFolderFile(context.getCacheDir().getAbsolutePath(), false);
        // Checked for null because Android gives null without mounted external storage, and
        // calling getAbsolutePath on null would throw.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            FileManager.getInstance().deleteFolderFile(externalCacheDir.getAbsolutePath(), false);
        }
    }

    public static void setNightMode(boolean nightMode) {
        // Writes only the new key; the Hawk entry is left untouched and stops mattering once this
        // key exists.
        CacheManager.putBoolean("NIGHT_MODE", nightMode);
    }

    /**
     * The old flag sits under a lower-case Hawk key, unlike the new NIGHT_MODE key; the default
     * false keeps the cast from unboxing null.
     */
    private static boolean getNightModeCompat() {
        return (boolean) Hawk.get("night_mode", false);
    }

    public static Boolean getNightMode() {
        // If only Hawk holds true, this returns true until setNightMode writes a value. Java
        // evaluates the default argument first, so Hawk is read on every call even when the new
        // key exists.
        return CacheManager.getBoolean("NIGHT_MODE", getNightModeCompat());
    }

    /**
     * 设置阅读速度
     *
     * @param readSpeed
     */
    public static void setReadSpeed(int readSpeed) {
        CacheManager.putInteger("READ_SPEED", readSpeed);
    }

    public static int getReadSpeedCompat() {
        // Hawk uses the same READ_SPEED name as the new store; 2 is returned when neither store
        // has a value.
        return (int) Hawk.get("READ_SPEED", 2);
    }

    public static Integer getReadSpeed() {
        return CacheManager.getInt("READ_SPEED", getReadSpeedCompat());
    }

    public static void setSessionId(String sessionId) {
        CacheManager.putString("SESSION_ID", sessionId);
    }

    public static String getSessionIdCompat() {
        return Hawk.get("sessionId", "");
    }

    public static String getSessionId() {
        // The legacy Hawk key is sessionId, a different spelling from the new SESSION_ID key.
        return CacheManager.getString("SESSION_ID", getSessionIdCompat());
    }

    public static List<String> getHistorySearchKey() {
        // Search history lives only in Hawk and is turned into a string list by JsonUtil; what an
        // absent entry yields depends on JsonUtil.getList with the empty-string default.
        return JsonUtil.getList(Hawk.get("HISTORY_SEARCH_KEY", ""), new TypeToken<List<String>>() {
        });
    }

    public static void setHistorySearchKey(Object o) {
        // Null removes the Hawk entry instead of storing null; any other object goes to Hawk as
        // is. Because it is in Hawk, clearForKeys wipes it whatever keys are passed.
        if (o == null) {
            Hawk.delete("HISTORY_SEARCH_KEY");
        } else {
            Hawk.put("HISTORY_SEARCH_KEY", o);
        }
    }

    public static boolean getFirstInWebView() {
        // Same new-key-first pattern as getNightMode; Hawk is consulted under the same key and
        // gives true when neither store has it.
        return CacheManager.getBoolean(")", getFirstInWebViewCompat());
    }

    private static Boolean getFirstInWebViewCompat() {
        return Hawk.get(")", true);
    }

    public static void setFirstInWebView(boolean firsInWebView) {
        CacheManager.putBoolean(")", firsInWebView);
    }

    public static boolean getFirstInPost() {
        // Both stores use FIRST_IN_TIEZI, so a fresh install with neither entry reports true.
        return CacheManager.getBoolean("FIRST_IN_TIEZI", getgetFirstInPostCompat());
    }

    private static Boolean getgetFirstInPostCompat() {
        return Hawk.get("FIRST_IN_TIEZI", true);
    }

    public static void setFirstInPost(boolean firsInPost) {
        CacheManager.putBoolean("FIRST_IN_TIEZI", firsInPost);
    }

    public static Boolean getReaderNightMode() {
        // Stored apart from the app-wide night mode, so the reader theme and the app theme can
        // differ.
        return CacheManager.getBoolean("READER_NIGHT_MODE", getReaderNightModeCompat());
    }

    private static Boolean getReaderNightModeCompat() {
        return Hawk.get("reader_night_mode", false);
    }

    public static void setReaderNightMode(boolean readerNightMode) {
        CacheManager.putBoolean("READER_NIGHT_MODE", readerNightMode);
    }

    public static void setFirstInApp(boolean firstInApp) {
        CacheManager.putBoolean("FIRST_IN_APP", firstInApp);
    }

    public static boolean getFirstInApp() {
        // A false stored earlier in Hawk under first_in_app still reads as false here until
        // setFirstInApp writes the new key.
        return CacheManager.getBoolean("FIRST_IN_APP", getFirstInAppCompat());
    }

    private static Boolean getFirstInAppCompat() {
        return Hawk.get("first_in_app", true);
    }


    public static boolean getFirstInCloud() {
        // Falls back to the Hawk value under the same key, true when absent.
        return CacheManager.getBoolean("FIRST_IN_CLOUD", getFirstInCloudCompat());
    }

    public static boolean getFirstInCloudCompat() {
        return (boolean) Hawk.get("FIRST_IN_CLOUD", true);
    }

    public static void setFirstInCloud(boolean firstInCloud) {
        CacheManager.putBoolean("FIRST_IN_CLOUD", firstInCloud);
    }

    public static boolean getFirstInAiRead() {
        return CacheManager.getBoolean("FIRST_IN_AI_READ", getFirstInAiReadCompat());
    }

    private static Boolean getFirstInAiReadCompat() {
        return Hawk.get("FIRST_IN_AI_READ", true);
    }

    public static void setFirstInAiRead(boolean firstInAiRead) {
        CacheManager.putBoolean("FIRST_IN_AI_READ", firstInAiRead);
    }


    public static void setHomeCid(String homeCid) {
        CacheManager.putString("HOME_CID", homeCid);
    }

    public static String getHomeCid() {
        // The legacy Hawk key is homeCid; the new key is HOME_CID.
        return CacheManager.getString("HOME_CID", getHomeCidCompat());
    }

    public static String getHomeCidCompat() {
        return Hawk.get("homeCid", "");
    }

    public static int getExchangeTimes() {
        // Counter that falls back to Hawk's exchange_times and then to 0.
        return CacheManager.getInt("EXCHANGE_TIMES", getExchangeTimesCompat());
    }

    private static Integer getExchangeTimesCompat() {
        return Hawk.get("exchange_times", 0);
    }

    public static void setExchangeTimes(int exchangeTimes) {
        CacheManager.putInteger("EXCHANGE_TIMES", exchangeTimes);
    }

    public static String getExchangeDate() {
        // The old Hawk key for this date is exchange_time, so the fallback depends on that exact
        // text.
        return CacheManager.getString("EXCHANGE_DATE", getExchangeDateCompat());
    }

    private static String getExchangeDateCompat() {
        return Hawk.get("exchange_time", "");
    }

    public static void setExchangeData(String exchangeDate) {
        CacheManager.putString("EXCHANGE_DATE", exchangeDate);
    }

    public static String getLastAnswerDate() {
        // The Hawk key text in the fallback differs from the new key; only an exact match finds
        // the stored value, so keep it character for character.
        return CacheManager.getString("LAST_ANSWER_DATE", getLastAnswerDateCompat());
    }

    private static String getLastAnswerDateCompat() {
        return Hawk.get("LASE_ANSWER_DATE", "");
    }

    public static void setLastAnswerDate(String lastAnswerDate) {
        CacheManager.putString("LAST_ANSWER_DATE", lastAnswerDate);
    }

    public static boolean getFirstInBookStack() {
        // Falls back to Hawk's first_in_book_stack, then true.
        return CacheManager.getBoolean("FIRST_IN_BOOK_STACK", getFirstInBookStackCompat());
    }

    public static boolean getFirstInBookStackCompat() {
        return (boolean) Hawk.get("first_in_book_stack", true);
    }

    public static void setFirstInBookStack(boolean firstInBookStack) {
        CacheManager.putBoolean("FIRST_IN_BOOK_STACK", firstInBookStack);
    }

    public static boolean getFirstChallenge() {
        // Falls back to Hawk's first_challenge, then true.
        return CacheManager.getBoolean("FIRST_CHALLENGE", getFirstChallengeCompat());
    }

    public static boolean getFirstChallengeCompat() {
        return (boolean) Hawk.get("first_challenge", true);
    }

    public static void setFirstChallenge(boolean firstChallenge) {
        CacheManager.putBoolean("FIRST_CHALLENGE", firstChallenge);
    }

    public static void setReaderBackgroundColor(String color) {
        CacheManager.putString("READER_BACKGROUND_COLOR", color);
    }

    public static String getReaderBackgroundColor() {
        // Reads the new key, else the old bgColor preference, else white #FFFFFF.
        return CacheManager.getString("READER_BACKGROUND_COLOR", getReaderBackgroundColorCompat());
    }

    public static String getReaderBackgroundColorCompat() {
        return PreferenceUtils.getPrefString(AppUtils.getContext(), "bgColor", "#FFFFFF");
    }

    public static void setReaderBackgroundColorPosition(int position) {
        CacheManager.putInteger("READER_BACKGROUND_COLOR_POSITION", position);
    }

    public static int getReaderBackgroundColorPosition() {
        // Falls back to the old backgroundColor preference, which is read as an int with default
        // 0.
        return CacheManager.getInt("READER_BACKGROUND_COLOR_POSITION", getReaderBackgroundColorPositionCompat());
    }


    public static int getReaderBackgroundColorPositionCompat() {
        return PreferenceUtils.getPrefInt(AppUtils.getContext(), "backgroundColor", 0);
    }

    public static void setReaderFontSize(int size) {
        CacheManager.putInteger("READER_FONT_SIZE", size);
    }

    public static int getReaderFontSize() {
        // Falls back to the old fontSize preference and then to ReaderConfig.FONT_SIZE1.
        return CacheManager.getInt("READER_FONT_SIZE", getReaderFontSizeCompat());
    }

    public static int getReaderFontSizeCompat() {
        return PreferenceUtils.getPrefInt(AppUtils.getContext(), "fontSize", ReaderConfig.FONT_SIZE1);
    }


    public static void setReaderBright(int bright) {
        CacheManager.putInteger("READER_BRIGHT", bright);
    }

    public static int getReaderBright() {
        // With nothing saved in either store, the current system brightness from UiUtils is the
        // default, so the result can change between calls until setReaderBright stores a value.
        return CacheManager.getInt("READER_BRIGHT", getReaderBrightCompat());
    }

    public static int getReaderBrightCompat() {
        return PreferenceUtils.getPrefInt(AppUtils.getContext(), "bright", UiUtils.getSystemBright(AppUtils.getContext()));
    }

    public static void setReaderLineSpace(int lineSpace) {
        CacheManager.putInteger("READER_LINE_SPACE", lineSpace);
    }

    public static int getReaderLineSpace() {
        return CacheManager.getInt("READER_LINE_SPACE", getReaderLineSpaceCompat());
    }

    public static int getReaderLineSpaceCompat() {
        // Falls back to the old lineSpace preference, then ReaderConfig.LINE_SPACE1.
        return PreferenceUtils.getPrefInt(AppUtils.getContext(), "lineSpace", ReaderConfig.LINE_SPACE1);
    }

    public static String getLoginType() {
        return CacheManager.getString("LOGIN_TYPE", getLoginTypeCompat());
    }

    public static void setLoginType(String loginType) {
        CacheManager.putString("LOGIN_TYPE", loginType);
    }

    public static String getLoginTypeCompat() {
        // The old preference uses the same LOGIN_TYPE key; with the two-argument call, the value
        // for a missing entry is left to PreferenceUtils.
        return PreferenceUtils.getPrefString(AppUtils.getContext(), "LOGIN_TYPE");
    }

    public static void setBookmarkStart(String chapterId, int start) {
        // Key is the chapter id with START appended, so chapter id 105 gives 105START and each
        // chapter keeps its own value; a null id becomes nullSTART through string concatenation.
        CacheManager.putInteger(chapterId + "START", start);
    }

    public static int getBookmarkStart(String chapterId) {
        // Falls back to SPHelper's start for the same chapter id, which is read on every call.
        return CacheManager.getInt(chapterId + "START", getBookmarkStartCompat(chapterId));
    }

    public static int getBookmarkStartCompat(String chapterId) {
        return SPHelper.getInstance().getBookmarkStart(chapterId);
    }

    public static void setBookmarkEnd(String chapterId, int end) {
        // Uses chapterId plus END, separate from the START key, so a chapter's two offsets never
        // overwrite each other.
        CacheManager.putInteger(chapterId + "END", end);
    }

    public static int getBookmarkEnd(String chapterId) {
        return CacheManager.getInt(chapterId + "END", getBookmarkEndCompat(chapterId));
    }

    public static int getBookmarkEndCompat(String chapterId) {
        return SPHelper.getInstance().getBookmarkEnd(chapterId);
    }

    public static void setReaderSpeed(int speed) {
        CacheManager.putInteger("READER_SPEED", speed);
    }

    public static int getReaderSpeed() {
        // READER_SPEED is a separate key from READ_SPEED above, with SPHelper's speed as fallback;
        // writing one never changes the other.
        return CacheManager.getInt("READER_SPEED", getReaderSpeedCompat());
    }

    public static int getReaderSpeedCompat() {
        return SPHelper.getInstance().getSpeed();
    }

    public static void saveLoginResult(LoginResult result) {
        // The whole object is handed to CacheManager; getLoginResult passes LoginResult.class to
        // read it back as that type.
        CacheManager.putObject("LOGIN_RESULT", result);
    }

    public static LoginResult getLoginResult() {
        return CacheManager.getObject("LOGIN_RESULT", LoginResult.class);
    }

    public static void saveUserInfo(UserInfo result) {
        CacheManager.putObject("USER_INFO", result);
    }

    public static UserInfo getUserInfo() {
        return CacheManager.getObject("USER_INFO", UserInfo.class);
    }

    public static void init(Context context) {
        // Both stores are set up from the given Context; the Hawk reads elsewhere in this class
        // need this to have run.
        Hawk.init(context).build();
        MMKV.initialize(context);
    }

    public static void saveDecorationRoomPagerPosition(int position) {
        CacheManager.putInteger("DECORATION_PAGER_POSITION", position);
    }

    public static int getDecorationRoomPagerPosition() {
        // No legacy fallback; 0 when never saved.
        return CacheManager.getInt("DECORATION_PAGER_POSITION", 0);
    }

    public static void saveInstallTime(long time) {
        CacheManager.putLong("INSTALL_TIME", time);
    }

    public static long getInstallTime() {
        // With no stored value this returns the current time, so time elapsed since install comes
        // out as about 0 until saveInstallTime is called.
        return CacheManager.getLong("INSTALL_TIME", System.currentTimeMillis());
    }

    public static VerifiedBean getVerified() {
        return CacheManager.getObject("VERIFIED_INFO", null);
    }

    public static void saveVerified(VerifiedBean verifiedBean) {
        CacheManager.putObject("VERIFIED_INFO", verifiedBean);
    }

    /**
     * Takes no argument and stores false, so the flag can only be switched off; getFontGuide reads
     * true until then.
     */
    public static void setFontGuide() {
        CacheManager.putBoolean("FONT_GUIDE", false);
    }

    public static boolean getFontGuide() {
        return CacheManager.getBoolean("FONT_GUIDE", true);
    }

    public static void setDesignGuide(boolean designGuide) {
        // Like most flags from here on, this has no legacy fallback and reads true until a false
        // is stored.
        CacheManager.putBoolean("DESIGN_GUIDE", designGuide);
    }

    public static boolean getDesignGuide() {
        return CacheManager.getBoolean("DESIGN_GUIDE", true);
    }

    public static void setPanoramicDesignGuide(boolean designGuide) {
        CacheManager.putBoolean("PANORAMIC_DESIGN_GUIDE", designGuide);
    }

    public static boolean getPanoramicDesignGuide() {
        return CacheManager.getBoolean("PANORAMIC_DESIGN_GUIDE", true);
    }

    public static void setHomeGuide(boolean homeGuide) {
        CacheManager.putBoolean("HOME_GUIDE", homeGuide);
    }

    public static boolean getHomeGuide() {
        return CacheManager.getBoolean("HOME_GUIDE", true);
    }

    public static void saveAdvertisementCount(int advertisementCount) {
        CacheManager.putInteger("ADVERTISEMENT_COUNT", advertisementCount);
    }

    public static int getAdvertisementCount() {
        // 0 when never saved; the count is stored as given and nothing here increments it.
        return CacheManager.getInt("ADVERTISEMENT_COUNT", 0);
    }

    public static void saveColors(String colors) {
        CacheManager.putString("COLORS", colors);
    }

    public static String getColors() {
        return CacheManager.getString("COLORS", "");
    }

    public static String getTaskDate() {
        return CacheManager.getString("TASK_DATE", "");
    }

    public static void setTaskDate() {
        // Stamps the current day as yyyy-MM-dd text, so a later getTaskDate can be compared as a
        // string with today's value; before the first stamp getTaskDate gives an empty string.
        CacheManager.putString("TASK_DATE", DateUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis()));
    }

    /**
     * 控制是否展示广告
     *
     * @param showAd
     */
    public static void setShowAd(boolean showAd) {
        CacheManager.putBoolean("SHOW_AD", showAd);
    }

    public static boolean getShowAd() {
        // Defaults to true until setShowAd stores a value.
        return CacheManager.getBoolean("SHOW_AD", true);
    }

    public static long getShowVipTipsDialogDate() {
        // 0 when nothing was stored; the meaning of the long is up to whoever saved it.
        return CacheManager.getLong("SHOW_VIP_TIPS_DATE", 0L);
    }

    /**
     * 已经展示过升级VIP dialog提示日期
     *
     * @param showVipTipsDialogDate
     */
    public static void setShowVipTipsDialogDate(long showVipTipsDialogDate) {
        CacheManager.putLong("SHOW_VIP_TIPS_DATE", showVipTipsDialogDate);
    }

    /**
     * 标记已进入过布置页面（始终保存为 false）
     *
     * @param first
     */
    public static void saveFirstInDesign(boolean first) {
        CacheManager.putBoolean("FIRST_IN_DESIGN", false);
    }

    public static boolean isFirstInDesign() {
        // Reads true until saveFirstInDesign has run once.
        return CacheManager.getBoolean("FIRST_IN_DESIGN", true);
    }


    public static boolean isSecondShowClassify() {
        return CacheManager.getBoolean("SECOND_SHOW_CLASSIFY", true);
    }

    public static void setSecondShowClassify(boolean secondShowClassify) {
        CacheManager.putBoolean("SECOND_SHOW_CLASSIFY", secondShowClassify);
    }

    public static boolean isFirstUseDecorator() {
        return CacheManager.getBoolean("FIRST_USE_DECORATOR", true);
    }

    public static void saveFirstUseDecorator(boolean firstUseDecorator) {
        CacheManager.putBoolean("FIRST_USE_DECORATOR", firstUseDecorator);
    }

    public static boolean isFirstUsePanoramicDecorator() {
        return CacheManager.getBoolean("FIRST_USE_PANORAMIC_DECORATOR", true);
    }

    public static void saveFirstUsePanoramicDecorator(boolean firstUsePanoramicDecorator) {
        CacheManager.putBoolean("FIRST_USE_PANORAMIC_DECORATOR", firstUsePanoramicDecorator);
    }

    /**
     * 是否需要展示图片引导
     *
     * @return
     */
    public static boolean getImagesGuide() {
        return CacheManager.getBoolean("SHOW_IMAGES_GUIDE", true);
    }

    /**
     * 标记图片引导已展示（始终保存为 false）
     *
     * @param showImagesGuide
     */
    public static void setImagesGuide(boolean showImagesGuide) {
        CacheManager.putBoolean("SHOW_IMAGES_GUIDE", false);
    }

    public static String getBannerDate() {
        // Date and count sit under separate keys, and nothing here resets the count when the date
        // changes; callers must update both.
        return CacheManager.getString("BANNER_DATE", "");
    }

    public static void setBannerDate(String bannerDate) {
        CacheManager.putString("BANNER_DATE", bannerDate);
    }

    public static int getBannerCount() {
        // 0 when never saved.
        return CacheManager.getInt("BANNER_COUNT", 0);
    }

    public static void setBannerCount(int bannerCount) {
        CacheManager.putInteger("BANNER_COUNT", bannerCount);
    }

    public static boolean getDesignGuideBackground() {
        return CacheManager.getBoolean("DESIGN_GUIDE_BACKGROUND", true);
    }

    public static void setDesignGuideBackground(boolean designGuideBackground) {
        CacheManager.putBoolean("DESIGN_GUIDE_BACKGROUND", designGuideBackground);
    }

    public static boolean getBoutiqueGuide() {
        return CacheManager.getBoolean("BOUTIQUE_GUIDE", true);
    }

    public static void setBoutiqueGuide(boolean boutiqueGuide) {
        CacheManager.putBoolean("BOUTIQUE_GUIDE", boutiqueGuide);
    }

    public static boolean getHomeGuide2022_4_24() {
        return CacheManager.getBoolean("HOME_GUIDE_2022_4_24", true);
    }

    public static void setHomeGuide2022_4_24(boolean homeGuide20224) {
        CacheManager.putBoolean("HOME_GUIDE_2022_4_24", homeGuide20224);
    }

    public static boolean getHomeLevelGuide() {
        return CacheManager.getBoolean("HOME_LEVEL_GUIDE", true);
    }

    public static void setHomeLevelGuide(boolean homeLevelGuide) {
        CacheManager.putBoolean("HOME_LEVEL_GUIDE", homeLevelGuide);
    }

    public static boolean getLevelGuide() {
        return CacheManager.getBoolean("LEVEL_GUIDE", true);
    }

    public static void setLevelGuide(boolean levelGuide) {
        CacheManager.putBoolean("LEVEL_GUIDE", levelGuide);
    }

    public static boolean getLevelTipsGuide() {
        return CacheManager.getBoolean("LEVEL_TIPS_GUIDE", true);
    }

    public static void setLevelTipsGuide(boolean levelTipsGuide) {
        CacheManager.putBoolean("LEVEL_TIPS_GUIDE", levelTipsGuide);
    }

    public static boolean getLevelCommitGuide() {
        return CacheManager.getBoolean("LEVEL_COMMIT_GUIDE", true);
    }

    public static void setLevelCommitGuide(boolean levelCommitGuide) {
        CacheManager.putBoolean("LEVEL_COMMIT_GUIDE", levelCommitGuide);
    }

    public static boolean getHomeDesignGuide() {
        return CacheManager.getBoolean("HOME_DESIGN_GUIDE", true);
    }

    public static void setHomeDesignGuide(boolean homeDecorateGuide) {
        CacheManager.putBoolean("HOME_DESIGN_GUIDE", homeDecorateGuide);
    }

    public static void setHostWhite(List<String> hostWhite) {
        // The list is saved as one JSON string, so each call replaces the whole list.
        CacheManager.putString("HOST_WHITE", JsonUtil.toJson(hostWhite));
    }

    public static List<String> getHostWhite() {
        // An empty stored string or a parse exception both end in a new empty ArrayList, so a
        // missing or damaged entry does not reach the caller as an exception.
        String hostWhite = CacheManager.getString("HOST_WHITE", "");
        if (!TextUtils.isEmpty(hostWhite)) {
            try {
                return JsonUtil.getList(hostWhite, new TypeToken<List<String>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public static void setAdWhite(List<String> hostWhite) {
        // Stored under AD_WHITE as one JSON string, separate from HOST_WHITE.
        CacheManager.putString("AD_WHITE", JsonUtil.toJson(hostWhite));
    }

    public static List<String> getAdWhite() {
        // Same handling as getHostWhite, but for the AD_WHITE key.
        String hostWhite = CacheManager.getString("AD_WHITE", "");
        if (!TextUtils.isEmpty(hostWhite)) {
            try {
                return JsonUtil.getList(hostWhite, new TypeToken<List<String>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public static void saveEntrustPosition(int position) {
        CacheManager.putInteger("ENTRUST_POSITION", position);
    }

    public static int getEntrustPosition() {
        return CacheManager.getInt("ENTRUST_POSITION", 0);
    }

    public static void setGuide22112701() {
        // Each setGuide/getGuide pair below works the same way: the getter reads true until the
        // setter, which takes no argument, stores false, and none of these methods can set it back
        // to true.
        CacheManager.putBoolean("GUIDE_22112701", false);
    }

    public static boolean getGuide22112701() {
        return CacheManager.getBoolean("GUIDE_22112701", true);
    }

    public static void setGuide22112702() {
        CacheManager.putBoolean("GUIDE_22112702", false);
    }

    public static boolean getGuide22112702() {
        return CacheManager.getBoolean("GUIDE_22112702", true);
    }

    public static void setGuide22112703() {
        CacheManager.putBoolean("GUIDE_22112703", false);
    }

    public static boolean getGuide22112703() {
        return CacheManager.getBoolean("GUIDE_22112703", true);
    }

    public static void setGuide22112704() {
        CacheManager.putBoolean("GUIDE_22112704", false);
    }

    public static boolean getGuide22112704() {
        return CacheManager.getBoolean("GUIDE_22112704", true);
    }

    public static void setGuide22112705() {
        CacheManager.putBoolean("GUIDE_22112705", false);
    }

    public static boolean getGuide22112705() {
        return CacheManager.getBoolean("GUIDE_22112705", true);
    }

    public static void setGuide22112706() {
        CacheManager.putBoolean("GUIDE_22112706", false);
    }

    public static boolean getGuide22112706() {
        return CacheManager.getBoolean("GUIDE_22112706", true);
    }

    public static void setGuide22112707() {
        CacheManager.putBoolean("GUIDE_22112707", false);
    }

    public static boolean getGuide22112707() {
        return CacheManager.getBoolean("GUIDE_22112707", true);
    }

    public static void setGuide22112708() {
        CacheManager.putBoolean("GUIDE_22112708", false);
    }

    public static boolean getGuide22112708() {
        return CacheManager.getBoolean("GUIDE_22112708", true);
    }

    public static void setGuide22112709() {
        CacheManager.putBoolean("GUIDE_22112709", false);
    }

    public static boolean getGuide22112709() {
        return CacheManager.getBoolean("GUIDE_22112709", true);
    }

    public static void setGuide22112710() {
        CacheManager.putBoolean("GUIDE_22112710", false);
    }

    public static boolean getGuide22112710() {
        return CacheManager.getBoolean("GUIDE_22112710", true);
    }

    public static void setGuide22112711() {
        CacheManager.putBoolean("GUIDE_22112711", false);
    }

    public static boolean getGuide22112711() {
        return CacheManager.getBoolean("GUIDE_22112711", true);
    }

    public static void setGuide22112712() {
        CacheManager.putBoolean("GUIDE_22112712", false);
    }

    public static boolean getGuide22112712() {
        return CacheManager.getBoolean("GUIDE_22112712", true);
    }

    public static void setGuide22112713() {
        CacheManager.putBoolean("GUIDE_22112713", false);
    }

    public static boolean getGuide22112713() {
        return CacheManager.getBoolean("GUIDE_22112713", true);
    }

    public static void setGuide23033001() {
        // Same one-way pattern for this group of keys.
        CacheManager.putBoolean("GUIDE_23033001", false);
    }

    public static boolean getGuide23033001() {
        return CacheManager.getBoolean("GUIDE_23033001", true);
    }

    public static void setGuide23033002() {
        CacheManager.putBoolean("GUIDE_23033002", false);
    }

    public static boolean getGuide23033002() {
        return CacheManager.getBoolean("GUIDE_23033002", true);
    }

    public static void setGuide23033003() {
        CacheManager.putBoolean("GUIDE_23033003", false);
    }

    public static boolean getGuide23033003() {
        return CacheManager.getBoolean("GUIDE_23033003", true);
    }

    public static void setGuide23053101() {
        // Same one-way pattern again; each pair touches only its own key.
        CacheManager.putBoolean("GUIDE_23053101", false);
    }

    public static boolean getGuide23053101() {
        return CacheManager.getBoolean("GUIDE_23053101", true);
    }

    public static void setGuide23053102() {
        CacheManager.putBoolean("GUIDE_23053102", false);
    }

    public static boolean getGuide23053102() {
        return CacheManager.getBoolean("GUIDE_23053102", true);
    }

    public static void setGuide23053103() {
        CacheManager.putBoolean("GUIDE_23053103", false);
    }

    public static boolean getGuide23053103() {
        return CacheManager.getBoolean("GUIDE_23053103", true);
    }

    public static void setGuide23053104() {
        CacheManager.putBoolean("GUIDE_23053104", false);
    }

    public static boolean getGuide23053104() {
        return CacheManager.getBoolean("GUIDE_23053104", true);
    }

    public static void setGuide23053105() {
        CacheManager.putBoolean("GUIDE_23053105", false);
    }

    public static boolean getGuide23053105() {
        return CacheManager.getBoolean("GUIDE_23053105", true);
    }

    public static void setGuide23053106() {
        CacheManager.putBoolean("GUIDE_23053106", false);
    }

    public static boolean getGuide23053106() {
        return CacheManager.getBoolean("GUIDE_23053106", true);
    }

    public static void setGuide23053107() {
        CacheManager.putBoolean("GUIDE_23053107", false);
    }

    public static boolean getGuide23053107() {
        return CacheManager.getBoolean("GUIDE_23053107", true);
    }

    public static void setGuide23053108() {
        CacheManager.putBoolean("GUIDE_23053108", false);
    }

    public static boolean getGuide23053108() {
        return CacheManager.getBoolean("GUIDE_23053108", true);
    }

    public static int getEvaluateNumber() {
        // Defaults to 0; the count is stored as given and any incrementing is up to callers.
        return CacheManager.getInt("EVALUATE_NUMBER", 0);
    }

    public static void setEvaluateNumber(int evaluateNumber) {
        CacheManager.putInteger("EVALUATE_NUMBER", evaluateNumber);
    }

    public static int getEvaluateMonth() {
        // Defaults to 1 rather than 0 when never set.
        return CacheManager.getInt("EVALUATE_MONTH", 1);
    }

    public static void setEvaluateMonth(int evaluateMonth) {
        CacheManager.putInteger("EVALUATE_MONTH", evaluateMonth);
    }

    public static boolean isRefuseRequestPermission() {
        return CacheManager.getBoolean("REFUSE_REQUEST_PERMISSION", false);
    }

    public static void setRefuseRequestPermission(boolean refuseRequestPermission) {
        CacheManager.putBoolean("REFUSE_REQUEST_PERMISSION", refuseRequestPermission);
    }

    public static void setAnswerFinished(boolean finished) {
        CacheManager.putBoolean("ANSWER_FINISHED", finished);
    }

    public static boolean getAnswerFinished() {
        // Falls back to Hawk's answer_finished flag when the new key is absent.
        return CacheManager.getBoolean("ANSWER_FINISHED", getAnswerFinishedCompat());
    }

    public static boolean getAnswerFinishedCompat() {
        // Boolean.valueOf(false) as the default gives the boolean cast a non-null value to unbox
        // when the key is missing.
        return (boolean) Hawk.get("answer_finished", Boolean.valueOf(false));
    }

    public static void setQid(String qid) {
        CacheManager.putString("QID", qid);
    }

    public static String getQid() {
        // Falls back to the Hawk qid entry.
        return CacheManager.getString("QID", getQidCompat());
    }

    public static String getQidCompat() {
        // Hawk.get without a default returns null for a missing key, and that null becomes the
        // default passed to CacheManager.
        return (String) Hawk.get("qid");
    }

    public static void clearForKeys(String[] keys) {
        // Drops only the listed CacheManager keys but then deletes every Hawk entry, including
        // search history and all Hawk-backed fallbacks; once NIGHT_MODE is among the cleared keys,
        // getNightMode finds no Hawk value and yields false.
        CacheManager.clearForKeys(keys);
        Hawk.deleteAll();
    }

    public static void setUrlTag(String tag) {
        CacheManager.putString("URL_TAG", tag);
    }

    public static String getUrlTag() {
        // Empty string when no tag was saved; there is no legacy fallback.
        return CacheManager.getString("URL_TAG", "");
    }
}
