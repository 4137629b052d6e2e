package android.volley.part;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件段；charset 用于段头（含文件名）的编码
 */
public class FilePart extends Part {

    private final PartSource mSource;
    private final String mContentType;
    private final Charset mCharset;

    public FilePart(String name, PartSource source, String contentType, String charset) {
        super(name);
        mSource = source;
        mContentType = contentType == null ? "application/octet-stream" : contentType;
        mCharset = Charset.forName(charset == null ? "UTF-8" : charset);
    }

    @Override
    protected String headers() {
        return "Content-Disposition: form-data; name=\"" + getName() + "\"; filename=\"" + mSource.getFileName() + "\"\r\n"
                + "Content-Type: " + mContentType + "\r\n"
                + "Content-Transfer-Encoding: binary\r\n";
    }

    @Override
    protected Charset headerCharset() {
        return mCharset;
    }

    @Override
    protected void writeData(OutputStream out) throws IOException {
        try (InputStream in = mSource.createInputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
