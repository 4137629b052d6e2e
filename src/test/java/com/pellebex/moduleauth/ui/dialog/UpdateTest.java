/*
 * Follows the app update path under Robolectric against the shared API server, reset before each
 * test. check() runs CheckUpdatePresenter and records the first view callback. An operator upload
 * puts a known APK on the server, and update rows point at it. The update dialog is wired to open
 * a DownloadDialog, whose success listener collects the saved file. The downloaded bytes are
 * compared with the uploaded ones. With no update rows the presenter hands the check to Bugly
 * instead.
 */
package com.pellebex.moduleauth.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pellebex.common.TestAccounts;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.model.bean.CheckUpdateDto;
import com.pellebex.moduleauth.mvp.contract.CheckUpdateContract;
import com.pellebex.moduleauth.mvp.presenter.CheckUpdatePresenter;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app update as the home screen joins it: the update check finds the newest release, the
 * update dialog offers it and the download dialog fetches the APK from the server; no release
 * leaves the check to Bugly.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Holds every view callback in order; check() reads only the first.
     */
    private final List<Object> mResults = new ArrayList<>();
    /**
     * Each outcome is recorded distinctly: the release object itself, an "error" string, or
     * "bugly".
     */
    private final CheckUpdateContract.CheckUpdateView mView = new CheckUpdateContract.CheckUpdateView() {
        @Override
        public void checkUpdateSuccess(CheckUpdateDto response) {
            mResults.add(response);
        }

        @Override
        public void checkUpdateError(String msg) {
            mResults.add("error " + msg);
        }

        @Override
        public void checkBuglyUpdate() {
            mResults.add("bugly");
        }
    };

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
    }

    /** The APK as an operator puts it on the server: an upload, served back at its URL. */
    private static String uploadApk(byte[] apk) throws Exception {
        // A fresh operator account supplies the session id that the upload form needs.
        Map<String, Object> user = TestAccounts.user("operator");
        String base = ApiServer.shared().baseUrl();
        // A multipart form with sessionid and the APK sent as the attach part, typed as
        // octet-stream.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sessionid", ApiServer.shared().state().newSession(user.get("id")))
                .addFormDataPart("attach", "app.apk", RequestBody.create(MediaType.parse("application/octet-stream"), apk))
                .build();
        // try-with-resources closes the response. The JSON answer's data.attachurl is relative to
        // the server, so the base URL is prepended.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(base + "m/api.php?action=attach&job=add&categoryid=8").post(body).build()).execute()) {
            Map<?, ?> json = new Gson().fromJson(response.body().string(), Map.class);
            return base + ((Map<?, ?>) json.get("data")).get("attachurl");
        }
    }

    /**
     * Waits only for the first callback. It returns the release, or null when that callback was an
     * error or the Bugly hand-off.
     */
    private CheckUpdateDto check() {
        new CheckUpdatePresenter(mView).checkUpdate();
        Await.until(() -> !mResults.isEmpty());
        return mResults.get(0) instanceof CheckUpdateDto ? (CheckUpdateDto) mResults.get(0) : null;
    }

    @Test
    public void newestReleaseIsOfferedAndItsApkDownloaded() throws Exception {
        // 20000 bytes where each byte is its index cut to 8 bits: 255 is followed by 0, and index
        // 200 gives -56. The repeating pattern makes a truncated or reordered download fail the
        // array comparison.
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        String url = uploadApk(apk);
        Store s = ApiServer.shared().state();
        // Two releases for appType 2. The check must offer version 2.0, not the first row
        // inserted, along with its force flag of 1 and the uploaded URL.
        s.insert("update", Store.row("appType", "2", "version", "1.1", "content", "旧版本", "force", "0", "downapk", "x"));
        s.insert("update", Store.row("appType", "2", "version", "2.0", "content", "修复了阅读器的问题", "force", "1", "downapk", url));
        CheckUpdateDto release = check();
        assertEquals("2.0", release.getVersion());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<File> files = new ArrayList<>();
        UpdateDialog update = new UpdateDialog();
        update.setContent(release.getContent());
        // A force of "1" becomes true, which hides the cancel button as asserted below.
        update.setForce("1".equals(release.getForce()));
        // Wires the update to the download: tapping update shows a DownloadDialog on the same
        // host, fetching the release's downapk, and its success listener collects the saved file.
        update.setOnUpdateListener(() -> {
            DownloadDialog download = new DownloadDialog();
            download.setFileName("青蔓Girl.apk");
            download.setUrl(release.getDownapk());
            download.setCancel(true);
            download.setOnDownloadSuccessListener(files::add);
            download.show(host.getSupportFragmentManager());
        });
        update.show(host.getSupportFragmentManager());
        // Idles so the update dialog's fragment transaction runs before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修复了阅读器的问题", ((TextView) update.getDialog().findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.GONE, update.getDialog().findViewById(R.id.tvCancel).getVisibility());

        update.getDialog().findViewById(R.id.tvUpdate).performClick();
        Await.until(() -> !files.isEmpty());
        // The saved file holds exactly the uploaded bytes.
        assertArrayEquals(apk, Files.readAllBytes(files.get(0).toPath()));
        assertTrue(files.get(0).getName().endsWith(".apk"));
        // a forced update stays on screen
        assertNotNull(update.getDialog());
    }

    @Test
    public void noReleaseLeavesTheCheckToBugly() {
        // With an empty update table, the Bugly hand-off is the only callback.
        check();
        assertEquals("[bugly]", mResults.toString());
    }
}
