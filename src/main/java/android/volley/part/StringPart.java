/*
 * Writes one text field of a multipart body, encoding both its headers and its value as UTF-8.
 */
package android.volley.part;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StringPart extends Part {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String mValue;

    public StringPart(String name, String value) {
        super(name);
        // A null value is written as an empty field, so getBytes in writeData always has a string.
        mValue = value == null ? "" : value;
    }

    @Override
    protected String headers() {
        return "Content-Disposition: form-data; name=\"" + getName() + "\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n";
    }

    @Override
    protected Charset headerCharset() {
        return UTF_8;
    }

    @Override
    protected void writeData(OutputStream out) throws IOException {
        out.write(mValue.getBytes(UTF_8));
    }
}
