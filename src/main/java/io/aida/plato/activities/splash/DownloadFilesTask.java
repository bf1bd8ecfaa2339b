/*
 * Background task that saves every downloadable file listed in a level's cached site into that
 * level's files directory, fetching each one through Picasso as a bitmap. Each file name is
 * checked to stay inside the directory, and files already present are left alone. A failure on one
 * file is logged to Crashlytics and does not stop the others. The Boolean result is false only
 * when the directory cannot be obtained, and it is handed to the optional callback on the main
 * thread.
 */
package io.aida.plato.activities.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.DownloadableFile;
import io.aida.plato.model.Site;
import io.aida.plato.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the downloadable files of a level into its files directory,
 * skipping files that already exist.
 */
public class DownloadFilesTask extends AsyncTask<Integer, Integer, Boolean> {

    private Context context;
    private OrganisationKey level;
    private Callback<Void> callback;


    public DownloadFilesTask(
            Context context, OrganisationKey level, Callback<Void> callback) {
        this.context = context;
        this.level = level;
        this.callback = callback;
    }

    /**
     * Runs on a worker thread, so the blocking image loads below are allowed here. With no cached
     * site nothing is fetched and the result is still true.
     */
    protected Boolean doInBackground(Integer... urls) {

        File downloadDirectory = null;
        try {
            downloadDirectory = FileUtils.getLevelFilesDirectory(context, level);
        } catch (IOException e) {
            return false;
        }

        OrganisationRepository repository = level.createStore(context);
        Site site = repository.getCachedOrganisation();

        if (site != null) {

            for (DownloadableFile downloadableFile : site.getDownloadableFiles()) {

                try {
                    String fileName = downloadableFile.getFileName();
                    if (fileName != null) {
                        File file = resolveInDirectory(downloadDirectory, fileName);
                        downloadFile(downloadableFile.getUrl(), file);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
        return true;
    }

    /**
     * Rejects names that escape the directory. With directory /d/files, the name ../x.png
     * canonicalises to /d/x.png, which lacks the prefix /d/files/ and throws. The appended
     * separator also stops /d/files2/x.png from passing as a prefix match.
     */
    private static File resolveInDirectory(File directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        String base = directory.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("File name resolves outside the files directory: " + fileName);
        }
        return file;
    }

    private boolean downloadFile(
            String url,
            File file
            ) throws IOException
    {
        // Returns true when the file was already present and nothing was fetched.
        boolean exists = file.exists();

        if (!exists) {
            Bitmap fileContent = Picasso.get().load(
                    Uri.parse(url)
            ).get();
            FileUtils.saveBitmap(fileContent, file);
        }
        return exists;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (this.callback != null) {
            this.callback.onResult(result, null);
        }
    }
}
