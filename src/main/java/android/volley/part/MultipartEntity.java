/*
 * Builds a multipart/form-data body from parts, using one random boundary per entity in both
 * getContentType and the delimiters that writeTo emits.
 */
package android.volley.part;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * multipart/form-data 请求体，各段按数组顺序写出
 */
public class MultipartEntity {

    private final Part[] mParts;
    /**
     * Example shape: "----VolleyBoundary" followed by the 32 hex characters of a UUID with its
     * dashes removed.
     */
    private final String mBoundary = "----VolleyBoundary" + UUID.randomUUID().toString().replace("-", "");

    public MultipartEntity(Part[] parts) {
        mParts = parts;
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (Part part : mParts) {
            part.writeTo(out, mBoundary);
        }
        // After the last part comes the closing delimiter "--boundary--" and a CRLF; with no parts
        // the body is only this line.
        out.write(("--" + mBoundary + "--").getBytes(Charset.forName("US-ASCII")));
        out.write(Part.CRLF);
    }

    public byte[] getBytes() throws IOException {
        // Buffers the whole body in memory, so file parts are read completely before the request
        // is sent.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return out.toByteArray();
    }
}
