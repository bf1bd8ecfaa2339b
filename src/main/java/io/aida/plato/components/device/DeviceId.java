/*
 * Supplies a random identifier that is kept in a file in the app's files directory, created on
 * first use and cached in memory for the rest of the process. Once an id is cached, later calls
 * return it and ignore their fileName argument.
 */
package io.aida.plato.components.device;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceId {

    private static String cachedId;

    public synchronized static String getOrCreateId(Context context, String fileName) {
        if (cachedId == null) {
            File file = new File(context.getFilesDir(), fileName);
            try {
                if (!file.exists()) {
                    writeNewId(file);
                }
                cachedId = readId(file);
            } catch (Exception e) {
                // Any failure is rethrown unchecked and leaves the cache empty, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    private static void writeNewId(File file) throws IOException {
        // The UUID is written to a .tmp file next to the target and then renamed onto it, so the
        // id file itself is never written to directly.
        File tmp = new File(file.getPath() + ".tmp");
        FileOutputStream fw = new FileOutputStream(tmp);
        try {
            fw.write(UUID.randomUUID().toString().getBytes());
        } finally {
            fw.close();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Could not rename " + tmp + " to " + file);
        }
    }

    private static String readId(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file,"r");
        byte[] bytes;
        try {
            // The id is the file's entire contents, decoded with the platform default charset.
            bytes = new byte[(int)f.length()];
            f.readFully(bytes);
        } finally {
            f.close();
        }
        return new String(bytes);
    }
}
