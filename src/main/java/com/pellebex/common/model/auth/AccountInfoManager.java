/*
 * Keeps the signed-in account's login result, user profile and verification record in memory,
 * mirrored to CacheHelper, and serves as the presenter's view for profile and VIP fetches. The
 * first getInstance() call builds the object, whose constructor restores all three from the cache
 * and starts a profile fetch if no profile was cached. saveLoginResult stores the session and, for
 * a non-null result, asks the presenter for a fresh profile; getUserInfoSuccess then caches it and
 * posts sticky events. loginOut clears all three, removes the listed cache keys and posts logout
 * events, while the download counters live only in CacheManager.
 */
package com.pellebex.common.model.auth;

import android.text.TextUtils;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.common.model.bean.VerifiedBean;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.mvp.contract.UserContract;
import com.pellebex.common.mvp.presenter.UserPresenter;
import com.pellebex.common.utils.cache.CacheKey;
import com.pellebex.common.utils.cache.CacheManager;

/**
 * <pre>
 *     desc   : 用户信息缓存manager
 * </pre>
 */
public class AccountInfoManager implements UserContract.UserView {
    /**
     * Singleton instance, also assigned inside the constructor before the cache load runs.
     */
    private static AccountInfoManager sAccountInfoManager;
    private UserInfo mUserInfo;
    private VerifiedBean mVerified;
    private LoginResult mLoginResult;
    public static final int uid = 1953950;
    /**
     * Built with this object as its view, so profile and VIP results come back through the
     * UserView callbacks below.
     */
    private UserPresenter mUserPresenter;

    private AccountInfoManager() {
        // The refresh that the cache load may start calls getInstance() again: it must find this one.
        sAccountInfoManager = this;
        mUserPresenter = new UserPresenter(this);
        getAccountInfoFromLocalCache();
    }

    /**
     * Java monitors are reentrant, so a nested call from the constructor on the same thread enters
     * this lock and returns the early-assigned instance instead of building a second one.
     */
    public static synchronized AccountInfoManager getInstance() {
        if (sAccountInfoManager == null) {
            sAccountInfoManager = new AccountInfoManager();
        }
        return sAccountInfoManager;
    }

    public static boolean isOldUser() {
        // When no login result or uid is held, getCurrentAccountUId returns "2147483647", the
        // value of Integer.MAX_VALUE, which is not below the threshold, so a logged-out user does
        // not count as old.
        return NumberUtils.toInt(getInstance().getCurrentAccountUId()) < 1958575;
    }

    public boolean canLoad() {
        // Needs a login result, a profile and a non-null credit string, and the parsed credit must
        // be at least 500: "500" gives true, "499" gives false.
        if (!(mLoginResult == null || mUserInfo == null || mUserInfo.getTotalcredit2() == null)
                && NumberUtils.toInt(mUserInfo.getTotalcredit2()) >= 500) {
            return true;
        }
        return false;
    }
    /**
     * 获取登陆用户信息
     */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * 保存用户信息
     */
    public void saveAccountInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // A null userInfo also passes through here, so clearing the profile writes null to the
        // cache and posts a sticky update carrying null.
        CacheHelper.saveUserInfo(userInfo);
        EventManager.postSticky(new Event("USER_INFO_UPDATE_RESULT", userInfo));
    }

    /**
     * 清空用户信息
     */
    private void clearAccountInfo() {
        // With nothing held, returns early, so a repeated logout neither writes the cache nor
        // posts an event from here.
        if (mUserInfo == null) {
            return;
        }
        saveAccountInfo(null);
    }

    public void saveLoginResult(LoginResult loginResult) {
        mLoginResult = loginResult;
        // A null result stores an empty session id, which checkUserIsLogin and
        // getCurrentAccountSessionId both treat as logged out.
        CacheHelper.setSessionId(loginResult == null ? "" : loginResult.getSessionid());
        CacheHelper.saveLoginResult(loginResult);
        //更新登录用户信息
        if(loginResult != null){
            // Passing true makes getUserInfoSuccess also post LOGIN_SUCCESS once the profile
            // arrives.
            updateUserInfo(true);
        }
    }

    private void clearLoginResult() {
        saveLoginResult(null);
    }

    private void clearVerified() {
        saveVerified(null);
    }

    public void saveVerified(VerifiedBean verified) {
        mVerified = verified;
        CacheHelper.saveVerified(mVerified);
    }

    /**
     * 判断当前账号是否登录
     */
    public boolean checkUserIsLogin() {
        // A result whose session id is empty or null still counts as logged out.
        if (mLoginResult == null || TextUtils.isEmpty(mLoginResult.getSessionid())) {
            return false;
        }
        return true;
    }

    public boolean isVerified() {
        if (mVerified == null) {
            return false;
        }
        return mVerified.getCk();
    }

    public void loginOut() {
        // Each clear goes through its save method with null, and the null login result skips the
        // profile fetch in saveLoginResult.
        clearAccountInfo();
        clearLoginResult();
        clearVerified();
        CacheHelper.clearForKeys(CacheKey.claerKeys);
        QLog.e("ACCOUNT", "退出登录");
        // Posted even when clearAccountInfo already posted one, so subscribers always get a null
        // profile on logout.
        EventManager.postSticky(new Event("USER_INFO_UPDATE_RESULT", null));
        EventManager.post(new Event("LOGOUT"));

    }

    /**
     * 获取用户ID
     */
    public String getCurrentAccountUserIdStr() {
        if (mUserInfo == null) {
            return "";
        }
        return String.valueOf(mUserInfo.getUid());
    }

    /**
     * 获取用户头像
     */
    public String getCurrentAccountUserAvatar() {
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getIcon())) {
            return mUserInfo.getIcon();
        }
        return "";
    }

    /**
     * 获取用户sessionId
     */
    public String getCurrentAccountSessionId() {
        if (mLoginResult != null && !TextUtils.isEmpty(mLoginResult.getSessionid())) {
            return mLoginResult.getSessionid();
        }
        return "";
    }

    /**
     * 获取当前 uid
     */
    public String getCurrentAccountUId() {
        // Logged-out fallback; past this check the uid is non-empty, so the later branches never
        // return the empty string.
        if (mLoginResult == null || TextUtils.isEmpty(mLoginResult.getWinduid())) {
            return "2147483647";
        }
        if (mLoginResult != null && !TextUtils.isEmpty(mLoginResult.getWinduid())) {
            return mLoginResult.getWinduid();
        }
        return "";
    }

    /**
     * 获取当前账号昵称
     */
    public String getCurrentAccountNickName() {
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getUsername())) {
            return mUserInfo.getUsername();
        }
        return "";
    }

    /**
     * 从本地缓存文件获取账号信息
     */
    private void getAccountInfoFromLocalCache() {
        mUserInfo = CacheHelper.getUserInfo();
        mVerified = CacheHelper.getVerified();
        // Only a missing cached profile starts a fetch, with fromLogin false so success does not
        // post LOGIN_SUCCESS.
        if (mUserInfo == null) {
            updateUserInfo(false);
        }
        mLoginResult = CacheHelper.getLoginResult();
    }

    public LoginResult getLoginResult() {
        return mLoginResult;
    }

    public boolean isVip() {
        // VIP only when the flag is exactly the string "1"; a null profile or any other value
        // gives false.
        return mUserInfo != null && "1".equals(mUserInfo.getIsvip());
    }

    public void updateUserInfo(boolean fromLogin) {
        mUserPresenter.getUserInfoV2(fromLogin);
    }
    public void getUserVipInfo() {
        mUserPresenter.getUserVipInfo();
    }


    @Override
    public void getUserInfoSuccess(boolean fromLogin, UserInfo userInfo) {
        saveAccountInfo(userInfo);
        if (fromLogin) {
            EventManager.postSticky(new Event("LOGIN_SUCCESS", userInfo));
        }
    }

    @Override
    public void getUserInfoError(String msg) {
        // Reuses the update key but with no payload.
        EventManager.postSticky(new Event("USER_INFO_UPDATE_RESULT"));
    }

    @Override
    public void getUserVipInfoSuccess(MyVipInfoDto myVipInfoDto) {
        EventManager.post(new Event("GET_VIP_INFO_SUCCESS", myVipInfoDto));
    }

    /**
     * 获取下载次数
     */
    private int getDownloadCount() {
        return CacheManager.getInt("DOWNLOAD_COUNT", 0);
    }
    /**
     * 获取下载次数
     */
    public int getListDownloadCount() {
        return CacheManager.getInt("LIST_DOWNLOAD_COUNT", 0);
    }
    /**
     * 使用某次付费列表下载次数
     */
    public void useListDownloadCount(){
        // Floors at zero: a stored 3 becomes 2, while 0 or any negative value is stored as 0.
        CacheManager.putInteger("LIST_DOWNLOAD_COUNT",Math.max(getListDownloadCount(),1) - 1);
    }

    /**
     * 使用下载次数
     */
    public void useDownloadCount() {
        CacheManager.putInteger("DOWNLOAD_COUNT", Math.max(getDownloadCount(), 1) - 1);
    }

    public int getAge() {
        // 0 when no verification record is held.
        return mVerified == null ? 0 : mVerified.getAge();
    }

    public boolean isFreeAd() {
        return mUserInfo != null && mUserInfo.showAd();
    }

}
