/*
 * Drives FollowPresenter against the shared stub ApiServer as a signed-in reader following the
 * author. Each view callback appends one string to mResults, and each presenter call is followed
 * by Await.until on the list size, so the asynchronous reply has landed before the assertions run.
 * The server's Store is then read directly to check the attention flag and the follows rows. The
 * test resets the server and accounts itself, and tearDown signs out and destroys ARouter so the
 * next test starts clean.
 */
package com.pellebex.common.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Following and unfollowing a user changes the server's follows; following twice is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowPresenterTest {
    /**
     * Holds callback results in arrival order; the Await conditions count entries, and every
     * callback adds exactly one.
     */
    private final List<String> mResults = new ArrayList<>();

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @After
    public void tearDown() {
        // Signing out after each test keeps the reader's session from carrying into later tests in
        // the same process.
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void followAndUnfollowChangeTheServersState() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        Store s = ApiServer.shared().state();
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        Map<String, Object> author = TestAccounts.user("author");
        // Round-trips the server's userInfo map for the author, as the reader sees it, through
        // Gson to get the UserInfo the presenter takes.
        UserInfo other = new Gson().fromJson(new Gson().toJson(s.userInfo(author, me.get("id"))), UserInfo.class);

        FollowPresenter presenter = new FollowPresenter(new FollowContract.FollowView() {
            public void followSuccess(IFollow follow) {
                mResults.add("follow " + follow.getUserId());
            }

            public void followError(String error) {
                mResults.add(error);
            }

            public void unFollowSuccess(IFollow follow) {
                mResults.add("unfollow " + follow.getUserId());
            }

            public void unFollowError(String error) {
                mResults.add(error);
            }
        });
        presenter.followUser(other);
        Await.until(() -> mResults.size() == 1);
        assertEquals("follow " + author.get("id"), mResults.get(0));
        // The Store reports attention as the string "1" once the reader follows the author; this
        // is read from the server, not through the presenter.
        assertEquals("1", s.userInfo(author, me.get("id")).get("attention"));

        presenter.followUser(other);
        Await.until(() -> mResults.size() == 2);
        // A second follow is refused with the server's error text through followError, and the
        // follows table still holds a single row for the reader.
        assertEquals("已经关注过了", mResults.get(1));
        assertEquals(1, s.where("follows", "uid", me.get("id")).size());

        presenter.unFollowUser(other);
        Await.until(() -> mResults.size() == 3);
        assertEquals("unfollow " + author.get("id"), mResults.get(2));
        // Unfollowing goes through unFollowSuccess with the author's id and sets attention back to
        // "0".
        assertEquals("0", s.userInfo(author, me.get("id")).get("attention"));
    }
}
