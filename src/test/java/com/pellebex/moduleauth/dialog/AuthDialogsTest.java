/*
 * Exercises the auth module's dialogs under Robolectric inside a bare FragmentActivity, against
 * the shared API server. The server is reset before each test and the account is signed out after
 * each one. Each test builds a dialog and opens it through show(), which drains the main looper so
 * the dialog exists. It then clicks views through tap(), which runs a further second of looper
 * time. Listener callbacks are logged as strings in mCalls, so one assertion checks the whole call
 * sequence. Server effects are read back from the server's state, and asynchronous answers are
 * awaited with Await.until.
 */
package com.pellebex.moduleauth.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cybetix.social.Platform;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.moduleauth.AuthTests;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.mvp.contract.HolidayContract;
import com.pellebex.moduleauth.mvp.presenter.HolidayPresenter;
import com.pellebex.moduleauth.ui.activity.RegisterActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The login dialog, real-name verification (ID card checked before sending), minor-mode tips
 * and the holiday check; the agreement dialog needs its box ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogsTest {
    /**
     * Host created fresh in setUp; every dialog is committed to its support fragment manager.
     */
    private FragmentActivity mHost;
    /**
     * Ordered log of listener callbacks. JUnit makes a new instance for each test method, so every
     * test starts with it empty.
     */
    private final List<String> mCalls = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // Touching the shared server once before the class makes it exist before any setUp resets
        // it.
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        // Wiping server state keeps rows inserted by one test, such as verified or holidays rows,
        // out of the next.
        ApiServer.shared().reset();
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show dialogs.
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Keeps login and verification state from one test out of the next.
        TestAccounts.signOut();
    }

    /**
     * Shows the dialog fragment, then idles the main looper so the pending fragment transaction
     * runs and getDialog() returns the created dialog.
     */
    private Dialog show(com.cybetix.mvp.base.dialog.BaseDialog<?> dialog) {
        dialog.show(mHost.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog();
    }

    /**
     * Clicks the view, then runs one second of main-looper time, so posted and delayed work such
     * as dismissal and toasts happens before the assertions.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loginDialogHandsTheChoiceOnAndOpensRegister() {
        // Each callback leaves a distinct entry, so the exact-list assertion below also proves no
        // other callback fired.
        LoginDialog login = new LoginDialog().setOnLoginListener(new LoginDialog.OnLoginListener() {
            @Override
            public void onLogin(String userName, String userPassword) {
                mCalls.add(userName + "/" + userPassword);
            }

            @Override
            public void onForgetPassword() {
                mCalls.add("forget");
            }

            @Override
            public void onVisitor() {
                mCalls.add("visitor");
            }

            @Override
            public void onLogin(Platform platform) {
                mCalls.add(platform.name());
            }
        });
        Dialog dialog = show(login);
        ((EditText) dialog.findViewById(R.id.userName)).setText("alice");
        ((EditText) dialog.findViewById(R.id.userPassword)).setText("secret");
        // Only the credential callback fires, with the typed name and password joined as
        // alice/secret.
        tap(dialog, R.id.loginBtn);
        assertEquals("[alice/secret]", mCalls.toString());
        // A null dialog means the login dialog dismissed itself after handing the credentials on.
        assertNull(login.getDialog());

        // A second dialog with no listener: its register button starts RegisterActivity by itself,
        // and AuthTests.started() captures that start.
        tap(show(new LoginDialog()), R.id.btnRegister);
        assertEquals(RegisterActivity.class.getName(), AuthTests.started().getComponent().getClassName());
    }

    @Test
    public void verificationChecksTheCardBeforeSending() {
        // Signs alice in; her id keys the lookups in the verified table below.
        Map<String, Object> user = TestAccounts.signIn("alice", false);
        VerifiedTipsDialog tips = new VerifiedTipsDialog();
        tips.setOnVerifiedListener(() -> mCalls.add("verify"));
        // The tips dialog only forwards the submit tap to its listener.
        tap(show(tips), R.id.tvSubmit);
        assertEquals("[verify]", mCalls.toString());

        VerifiedDialog verified = new VerifiedDialog();
        Dialog dialog = show(verified);
        ((EditText) dialog.findViewById(R.id.etName)).setText("张三");
        ((EditText) dialog.findViewById(R.id.etCard)).setText("1101012000");
        // A ten-digit card fails the local format check. The format toast appears, and no verified
        // row exists for alice, so nothing reached the server.
        tap(dialog, R.id.tvSubmit);
        assertEquals("请输入正确格式身份证！", ShadowToast.getTextOfLatestToast());
        assertNull(ApiServer.shared().state().find("verified", "uid", user.get("id")));

        ((EditText) dialog.findViewById(R.id.etCard)).setText("110101200001011234");
        // An eighteen-character card passes the local check and is sent. Await polls until the
        // success toast replaces the earlier format toast.
        tap(dialog, R.id.tvSubmit);
        Await.until(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stored the typed name as truename under alice's uid.
        assertEquals("张三", ApiServer.shared().state().find("verified", "uid", user.get("id")).get("truename"));
        // The local account manager is updated as well, and a null dialog shows the verification
        // dialog closed itself.
        assertTrue(AccountInfoManager.getInstance().isVerified());
        assertNull(verified.getDialog());
    }

    @Test
    public void minorTipsFollowAgeAndAmount() {
        MinorTipsDialog child = new MinorTipsDialog();
        // Type 2 at age 10 shows the minor_tips5 text, and submitting reports canPay as false.
        child.setType(2);
        child.setAge(10);
        child.setOnVerifiedListener(canPay -> mCalls.add("pay " + canPay));
        Dialog dialog = show(child);
        assertEquals(mHost.getString(R.string.minor_tips5), ((TextView) dialog.findViewById(R.id.tvDesc)).getText().toString());
        tap(dialog, R.id.tvSubmit);
        assertEquals("[pay false]", mCalls.toString());

        // A fresh dialog, also type 2, but at age 17 with an amount of 300, shows the minor_tips3
        // text instead.
        MinorTipsDialog over = new MinorTipsDialog();
        over.setType(2);
        over.setAge(17);
        over.setMoney(300);
        assertEquals(mHost.getString(R.string.minor_tips3), ((TextView) show(over).findViewById(R.id.tvDesc)).getText().toString());
    }

    @Test
    public void holidayCheckAnswersFromTheServersCalendar() {
        // The presenter answers only through this view. Success logs "holiday" and an error logs
        // its message, so each check adds exactly one entry.
        HolidayPresenter presenter = new HolidayPresenter(new HolidayContract.HolidayView() {
            @Override
            public void checkHolidaySuccess() {
                mCalls.add("holiday");
            }

            @Override
            public void checkHolidayError(String error) {
                mCalls.add(error);
            }
        });
        // With the holidays table empty after reset, the check fails with the server's
        // not-a-holiday message.
        presenter.checkHoliday();
        Await.until(() -> mCalls.size() == 1);
        assertEquals("不是节假日", mCalls.get(0));

        // Today's date as yyyy-MM-dd. Once it is stored as a holidays row, the same presenter's
        // next check succeeds.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        ApiServer.shared().state().insert("holidays", Store.row("date", today));
        presenter.checkHoliday();
        // The wait is for size 2 rather than 1, because mCalls still holds the first answer.
        Await.until(() -> mCalls.size() == 2);
        assertEquals("holiday", mCalls.get(1));
    }

    @Test
    public void agreementNeedsTheBoxTicked() {
        ProtocolDialog protocol = new ProtocolDialog();
        // Every protocol callback is logged, so the final assertion proves that onAgree alone
        // fired, once.
        protocol.setOnProtocolListener(new ProtocolDialog.OnProtocolListener() {
            @Override
            public void onUserClick() {
                mCalls.add("user");
            }

            @Override
            public void onPrivacyClick() {
                mCalls.add("privacy");
            }

            @Override
            public void onAgree() {
                mCalls.add("agree");
            }

            @Override
            public void onCancel() {
                mCalls.add("cancel");
            }
        });
        Dialog dialog = show(protocol);
        // Agreeing with the box unticked is refused with a toast, and the dialog stays up.
        tap(dialog, R.id.btn_agree);
        assertEquals("请勾选同意隐私协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // back cannot skip both agree and cancel
        dialog.onBackPressed();
        // Idling lets any dismissal posted by the back press run before visibility is checked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        // Tapping llAgree ticks the box; only after that does the agree tap reach onAgree and
        // dismiss the dialog.
        tap(dialog, R.id.llAgree);
        tap(dialog, R.id.btn_agree);
        assertEquals("[agree]", mCalls.toString());
        assertNull(protocol.getDialog());
    }
}
