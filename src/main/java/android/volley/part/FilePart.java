/*
 * Writes one file field of a multipart body: headers() builds the Content-Disposition,
 * Content-Type and transfer-encoding lines, and writeData copies the bytes from a PartSource.
 */
package android.volley.part;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件段；段头（含文件名）按 UTF-8 写出，charset 是文件内容的编码，写在 Content-Type 里
 */
public class FilePart extends Part {

    private final PartSource mSource;
    private final String mContentType;
    private final String mCharset;

    public FilePart(String name, PartSource source, String contentType, String charset) {
        super(name);
        mSource = source;
        // A null content type falls back to application/octet-stream; a null charset leaves the
        // charset parameter out of Content-Type.
        mContentType = contentType == null ? "application/octet-stream" : contentType;
        mCharset = charset;
    }

    @Override
    protected String headers() {
        return "Content-Disposition: form-data; name=\"" + getName() + "\"; filename=\"" + mSource.getFileName() + "\"\r\n"
                + "Content-Type: " + mContentType + (mCharset == null ? "" : "; charset=" + mCharset) + "\r\n"
                + "Content-Transfer-Encoding: binary\r\n";
    }

    @Override
    protected Charset headerCharset() {
        return Charset.forName("UTF-8");
    }

    @Override
    protected void writeData(OutputStream out) throws IOException {
        // Opens the source's stream, copies it in 8 KB chunks and closes it afterwards, including
        // the stored stream an InputStreamPartSource hands out.
        try (InputStream in = mSource.createInputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
