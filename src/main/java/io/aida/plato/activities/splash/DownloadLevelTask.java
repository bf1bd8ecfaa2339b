/*
 * Background task that stores a level's splash assets in the level directory. It fetches the GIF
 * splash when the cached site's splash config marks it as a GIF, and the image splash whenever its
 * URL is not empty. Each asset goes through the same steps: a non-null file name is resolved and
 * checked to stay inside the directory, and the download happens only if the file is absent. Any
 * exception is logged to Crashlytics without stopping the other asset. The result is false only
 * when the level directory cannot be obtained, and it reaches the optional callback on the main
 * thread.
 */
package io.aida.plato.activities.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import com.koushikdutta.ion.Ion;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.Site;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * Downloads the splash GIF and the splash image of a level into the level directory,
 * skipping files that already exist.
 */
public class DownloadLevelTask extends AsyncTask<Integer, Integer, Boolean> {

    private Context context;
    private OrganisationKey level;
    private Callback<Void> callback;


    public DownloadLevelTask(
            Context context, OrganisationKey level, Callback<Void> callback) {
        this.context = context;
        this.level = level;
        this.callback = callback;
    }

    /**
     * Runs on a worker thread, where the blocking Ion and Picasso calls below are permitted. A
     * missing cached site means nothing is fetched and the result stays true.
     */
    protected Boolean doInBackground(Integer... urls) {

        File levelDirectory = null;
        try {
            levelDirectory = FileUtils.getLevelDirectory(context, level);
        } catch (IOException e) {
            return false;
        }

        OrganisationRepository repository = level.createStore(context);
        Site site = repository.getCachedOrganisation();

        if (site != null) {

            // The image splash below is fetched whether or not this GIF branch ran, so a GIF site
            // can end up with both files.
            if (site.getSplashConfig().isGifSplash()) {
                String url = site.getSplashConfig().getGifSplashUrl();
                if (StringUtils.isNotEmpty(url)) {

                    try {
                        String fileName = site.getSplashConfig().getGifFileName();
                        if (fileName != null) {
                            File file = resolveInDirectory(levelDirectory, fileName);
                            downloadIfMissing(url, file, site, true);
                        }
                    } catch (Exception localException) {
                        Crashlytics.logException(localException);
                    }
                }
            }

            String url = site.getSplashConfig().getImageSplashUrl();
            if (StringUtils.isNotEmpty(url)) {

                try {
                    String fileName = site.getSplashConfig().getImageFileName();
                    if (fileName != null) {
                        File file = resolveInDirectory(levelDirectory, fileName);
                        downloadIfMissing(url, file, site, false);
                    }
                } catch (Exception localException) {
                    Crashlytics.logException(localException);
                }
            }
        }
        return true;
    }

    /**
     * Same containment check as in the files task. A name like ../a.gif canonicalises outside the
     * level directory's path plus separator and throws, and the caller's catch logs it.
     */
    private static File resolveInDirectory(File directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        String base = directory.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("File name resolves outside the level directory: " + fileName);
        }
        return file;
    }

    /**
     * Uses Ion for the GIF and Picasso's blocking load for the still image. Returns true when the
     * file already existed and no request was made.
     */
    private boolean downloadIfMissing(
            String url,
            File file,
            Site site,
            boolean isGif
    ) throws IOException, ExecutionException, InterruptedException
    {
        boolean exists = file.exists();

        if (!exists) {
            if (isGif) {
                // the GIF is fetched as a raw stream and written to the file unchanged
                com.koushikdutta.ion.builder.LoadBuilder<com.koushikdutta.ion.builder.Builders.Any.B> request = Ion.with(context);
                request.load(url);

                // get() blocks until Ion delivers the stream, and a failed request surfaces as
                // ExecutionException for the caller's catch.
                InputStream inputStream = (InputStream) ((com.koushikdutta.ion.builder.Builders.Any.B) request).asInputStream().get();
                FileUtils.writeStream(inputStream, file);

            } else {
                Bitmap image = Picasso.get().load(
                        Uri.parse(url)
                ).get();
                FileUtils.saveBitmap(image, file);
            }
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
