/*
 * Gives a FilePart its file name and the stream its bytes are copied from.
 */
package android.volley.part;

import java.io.IOException;
import java.io.InputStream;

/**
 * 文件分段的数据来源
 */
public interface PartSource {

    String getFileName();

    InputStream createInputStream() throws IOException;
}
