package io.aida.plato.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.aida.plato.OrganisationKey;

/**
 * The app's directories. Root: the external files directory (internal one when no external
 * storage), holding the ".nomedia" file that keeps its images out of the gallery. Each level
 * (organisation) has its own directory under the root, with "files" (downloaded site files, also
 * the level cache), "images", "documents", "media", "temp" and one directory per feature.
 */
public final class FileUtils {

    private FileUtils() {
    }

    private static File root(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static File ensure(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        return dir;
    }

    public static File getNoMediaFile(Context context) {
        return new File(root(context), ".nomedia");
    }

    public static File getLevelDirectory(Context context, OrganisationKey level) throws IOException {
        return ensure(new File(root(context), level.getRelativePath()));
    }

    public static File getLevelFilesDirectory(Context context, OrganisationKey level) throws IOException {
        return ensure(new File(getLevelDirectory(context, level), "files"));
    }

    /** Downloaded files are the level's cache. */
    public static File getCacheDir(Context context, OrganisationKey level) throws IOException {
        return getLevelFilesDirectory(context, level);
    }

    public static File getImageDirectory(Context context, OrganisationKey level) throws IOException {
        return ensure(new File(getLevelDirectory(context, level), "images"));
    }

    public static File getDocumentsDir(Context context, OrganisationKey level) throws IOException {
        return ensure(new File(getLevelDirectory(context, level), "documents"));
    }

    public static File getMediaDir(Context context, OrganisationKey level) throws IOException {
        return ensure(new File(getLevelDirectory(context, level), "media"));
    }

    public static File getTempDir(Context context, OrganisationKey level) throws IOException {
        return ensure(new File(getLevelDirectory(context, level), "temp"));
    }

    public static File getFeatureDirectory(Context context, OrganisationKey level, String featureId) throws IOException {
        return ensure(new File(getLevelDirectory(context, level), "features/" + featureId));
    }

    /** Creates the level's directories; a failure shows again when a directory is asked for. */
    public static void ensureDirectories(Context context, OrganisationKey level) {
        try {
            getLevelFilesDirectory(context, level);
            getImageDirectory(context, level);
            getDocumentsDir(context, level);
            getMediaDir(context, level);
            getTempDir(context, level);
        } catch (IOException e) {
            // reported by the getter that needs the directory
        }
    }

    /** A new, empty JPEG file in the level's image directory. */
    public static File createImageFile(Context context, OrganisationKey level) throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile("IMG_" + stamp + "_", ".jpg", getImageDirectory(context, level));
    }

    /**
     * A content Uri for a file under the app's directories (res/xml/file_paths.xml), for another
     * app such as the camera: a file Uri may not leave the app from Android 7 on.
     */
    public static Uri getContentUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Writes the bitmap as PNG when the file name ends in ".png", else as JPEG. */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        Bitmap.CompressFormat format = file.getName().toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 90, out)) {
                throw new IOException("Cannot write bitmap to " + file);
            }
        }
    }

    /** Copies the stream into the file and closes the stream. */
    public static void writeStream(InputStream input, File file) throws IOException {
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The display name of a content or file Uri, or its last path segment. */
    public static String getFileName(ContentResolver resolver, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * A local file path for the Uri: the path of a file Uri, else the Uri's content copied into
     * the app's cache directory.
     */
    public static String getPath(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = getFileName(context.getContentResolver(), uri);
        File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + (name != null ? name : "file"));
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("Cannot open " + uri);
        }
        writeStream(input, copy);
        return copy.getAbsolutePath();
    }
}
