/*
 * Supplies a file on disk to a FilePart, checking at construction that it is an existing regular
 * file and opening a new FileInputStream each time the data is written.
 */
package android.volley.part;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FilePartSource implements PartSource {

    private final File mFile;

    /**
     * @throws FileNotFoundException 文件不存在或不是普通文件
     */
    public FilePartSource(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getAbsolutePath());
        }
        mFile = file;
    }

    @Override
    public String getFileName() {
        return mFile.getName();
    }

    @Override
    public InputStream createInputStream() throws IOException {
        // A file removed after construction makes this throw FileNotFoundException at write time,
        // which MultipartRequest.getBody reports as AuthFailureError.
        return new FileInputStream(mFile);
    }
}
