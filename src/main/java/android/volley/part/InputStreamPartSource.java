/*
 * Hands a caller-supplied stream and file name to a FilePart.
 */
package android.volley.part;

import java.io.InputStream;

/**
 * 来自内存或其他流的数据（只能读一次）
 */
public class InputStreamPartSource implements PartSource {

    private final String mFileName;
    private final InputStream mInputStream;

    public InputStreamPartSource(String fileName, InputStream inputStream) {
        mFileName = fileName;
        mInputStream = inputStream;
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    @Override
    public InputStream createInputStream() {
        // Returns the same stream object on every call; FilePart closes it after copying.
        return mInputStream;
    }
}
