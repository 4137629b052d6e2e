// Stand-in for q.rorbin.fastimagesize.FastImageSize, which no registry serves here: with(url).get()
// fetches the image over HTTP and reads its width and height from the file header (PNG, JPEG, GIF,
// WebP, BMP), without downloading or decoding the rest. Blocking: call it off the main thread.
package q.rorbin.fastimagesize;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FastImageSize {

    private static final String TAG = "FastImageSize";
    private static final int TIMEOUT_MS = 10000;

    private final String mUrl;

    private FastImageSize(String url) {
        mUrl = url;
    }

    public static FastImageSize with(String url) {
        return new FastImageSize(url);
    }

    /**
     * {width, height} of the image; {0, 0} when it cannot be fetched or its format is not known.
     */
    public int[] get() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                return new int[]{0, 0};
            }
            try (InputStream in = new BufferedInputStream(connection.getInputStream())) {
                int[] size = read(new DataInputStream(in));
                return size != null ? size : new int[]{0, 0};
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "no size for " + mUrl + ": " + e);
            return new int[]{0, 0};
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static int[] read(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte();
        int b1 = in.readUnsignedByte();
        if (b0 == 0xFF && b1 == 0xD8) {
            return readJpeg(in);
        }
        if (b0 == 0x89 && b1 == 'P') {
            // rest of the 8-byte signature, IHDR length and type, then width and height
            in.readFully(new byte[14]);
            return new int[]{in.readInt(), in.readInt()};
        }
        if (b0 == 'G' && b1 == 'I') {
            in.readFully(new byte[4]);
            return new int[]{readLe(in, 2), readLe(in, 2)};
        }
        if (b0 == 'B' && b1 == 'M') {
            in.readFully(new byte[12]);
            int headerSize = readLe(in, 4);
            if (headerSize == 12) {
                return new int[]{readLe(in, 2), readLe(in, 2)};
            }
            return new int[]{Math.abs(readLe(in, 4)), Math.abs(readLe(in, 4))};
        }
        if (b0 == 'R' && b1 == 'I') {
            return readWebp(in);
        }
        return null;
    }

    private static int[] readJpeg(DataInputStream in) throws IOException {
        while (true) {
            int b = in.readUnsignedByte();
            if (b != 0xFF) {
                continue;
            }
            int marker = in.readUnsignedByte();
            while (marker == 0xFF) {
                marker = in.readUnsignedByte();
            }
            if (marker == 0xD8 || marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7) || marker == 0x00) {
                continue;
            }
            if (marker == 0xD9 || marker == 0xDA) {
                return null;
            }
            int length = in.readUnsignedShort();
            boolean startOfFrame = marker >= 0xC0 && marker <= 0xCF
                    && marker != 0xC4 && marker != 0xC8 && marker != 0xCC;
            if (startOfFrame) {
                in.readUnsignedByte();
                int height = in.readUnsignedShort();
                int width = in.readUnsignedShort();
                return new int[]{width, height};
            }
            skipFully(in, length - 2);
        }
    }

    private static int[] readWebp(DataInputStream in) throws IOException {
        byte[] header = new byte[28];
        in.readFully(header);
        // header[0] is byte 2 of the file: "FF" + size(4) + "WEBP"(8..11 of the file) + chunk type
        if (header[6] != 'W' || header[7] != 'E' || header[8] != 'B' || header[9] != 'P') {
            return null;
        }
        String chunk = new String(header, 10, 4, "US-ASCII");
        int p = 18; // file offset 20: the chunk's payload
        if ("VP8X".equals(chunk)) {
            int width = 1 + le(header, p + 4, 3);
            int height = 1 + le(header, p + 7, 3);
            return new int[]{width, height};
        }
        if ("VP8 ".equals(chunk)) {
            int width = le(header, p + 6, 2) & 0x3FFF;
            int height = le(header, p + 8, 2) & 0x3FFF;
            return new int[]{width, height};
        }
        if ("VP8L".equals(chunk)) {
            int bits = le(header, p + 1, 4);
            int width = 1 + (bits & 0x3FFF);
            int height = 1 + ((bits >> 14) & 0x3FFF);
            return new int[]{width, height};
        }
        return null;
    }

    private static int le(byte[] data, int offset, int count) {
        int value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    private static int readLe(DataInputStream in, int count) throws IOException {
        byte[] data = new byte[count];
        in.readFully(data);
        // four bytes make a signed int (a BMP's height is negative when its rows run top-down)
        return le(data, 0, count);
    }

    private static void skipFully(InputStream in, int count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
