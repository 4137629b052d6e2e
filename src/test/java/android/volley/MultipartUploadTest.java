/*
 * Checks an upload against a local MockWebServer. upload() builds three parts (action, the file,
 * sessionid), wraps them in a MultipartEntity and queues a MultipartRequest whose listener records
 * each outcome in mResults. The test sends the same file twice against two queued answers. It then
 * compares the first recorded request's body character for character with the expected multipart
 * layout, and checks that the two answers were mapped to one success and then one failure.
 */
package android.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.volley.msg.Msg;
import android.volley.part.FilePart;
import android.volley.part.FilePartSource;
import android.volley.part.MultipartEntity;
import android.volley.part.MultipartRequest;
import android.volley.part.Part;
import android.volley.part.StringPart;

import com.cybetix.mvp.base.BaseApplication;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An upload as DataProvider builds it: a multipart/form-data body with the string fields and the
 * file in order, answered through the Msg envelope (20000 succeeds, anything else fails).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MultipartUploadTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    /**
     * Started fresh for each test on a free loopback port and shut down afterwards, so queued
     * responses never carry over between tests.
     */
    private MockWebServer mServer;
    /**
     * Filled by the listener callbacks; the test polls its size with Await because results arrive
     * asynchronously.
     */
    private final List<String> mResults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        mServer.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    private void upload(File file) throws Exception {
        // Part order here fixes the order of sections in the body the test compares, and the
        // FilePart's content type and charset become its Content-Type line, e.g. "image/jpg;
        // charset=ISO-8859-1".
        Part[] parts = {new StringPart("action", "mutiupload"),
                new FilePart("Filedata", new FilePartSource(file), "image/jpg", "ISO-8859-1"),
                new StringPart("sessionid", "s1")};
        GsonHttpConnection.getInstance().addRequest(new MultipartRequest<>(mServer.url("/m/upload.php").toString(),
                new GsonHttpConnection.OnResultListener<Msg>() {
                    @Override
                    public void onSuccess(Msg result) {
                        mResults.add("success " + result.getMessage());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResults.add("fail " + code + " " + msg);
                    }
                }, new MultipartEntity(parts), GsonHttpConnection.getInstance().getGson(), Msg.class));
    }

    @Test
    public void uploadSendsMultipartBodyAndMapsTheAnswer() throws Exception {
        // The non-ASCII file name is expected to come through unchanged in the filename parameter
        // of the file part's Content-Disposition.
        File file = mFolder.newFile("图.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("JPEGDATA".getBytes("US-ASCII"));
        }
        // Responses are served in queue order, so the first upload gets status 20000 and the
        // second 40000, which gives the expected success-then-fail list.
        mServer.enqueue(new MockResponse().setBody("{\"status\":20000,\"message\":\"上传成功\"}"));
        mServer.enqueue(new MockResponse().setBody("{\"status\":40000,\"message\":\"太大\"}"));
        upload(file);
        RecordedRequest request = mServer.takeRequest(5, TimeUnit.SECONDS);
        // Waiting for the first result before starting the second upload keeps the order of
        // entries in mResults fixed.
        Await.until(() -> mResults.size() >= 1, 5000);
        upload(file);
        mServer.takeRequest(5, TimeUnit.SECONDS);
        Await.until(() -> mResults.size() >= 2, 5000);

        String contentType = request.getHeader("Content-Type");
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        // Everything after the first '=' of the header is taken as the boundary, e.g.
        // "multipart/form-data; boundary=abc" gives "abc".
        String boundary = contentType.substring(contentType.indexOf('=') + 1);
        String expected = "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"action\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nmutiupload\r\n"
                + "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"Filedata\"; filename=\"图.jpg\"\r\nContent-Type: image/jpg; charset=ISO-8859-1\r\n"
                + "Content-Transfer-Encoding: binary\r\n\r\nJPEGDATA\r\n"
                + "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"sessionid\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\ns1\r\n"
                + "--" + boundary + "--\r\n";
        assertEquals(expected, request.getBody().readUtf8());
        assertEquals("[success 上传成功, fail 40000 太大]", mResults.toString());
    }
}
