/*
 * Base for one multipart section: writeTo fixes the layout, and subclasses supply the header text,
 * its charset and the content.
 */
package android.volley.part;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * multipart/form-data 中的一段
 */
public abstract class Part {

    /**
     * Also used by MultipartEntity after the closing delimiter.
     */
    static final byte[] CRLF = "\r\n".getBytes(Charset.forName("US-ASCII"));

    private final String mName;

    protected Part(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * 写出分隔行、段头、空行、内容和结尾换行
     */
    void writeTo(OutputStream out, String boundary) throws IOException {
        // Example for a text field named a with value b and boundary B: "--B", CRLF, the header
        // lines each ending in CRLF, one more CRLF that leaves a blank line, "b", CRLF.
        out.write(("--" + boundary).getBytes(Charset.forName("US-ASCII")));
        out.write(CRLF);
        out.write(headers().getBytes(headerCharset()));
        out.write(CRLF);
        writeData(out);
        out.write(CRLF);
    }

    /** 段头，每行以 \r\n 结尾 */
    protected abstract String headers();

    protected abstract Charset headerCharset();

    protected abstract void writeData(OutputStream out) throws IOException;
}
