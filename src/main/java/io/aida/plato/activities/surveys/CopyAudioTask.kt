package io.aida.plato.activities.surveys

import com.arasthel.asyncjob.AsyncJob

internal class CopyAudioTask<ActionResult>(private val owner: AudioPermissionListener) : AsyncJob.AsyncAction<Void?> {

    override fun doAsync(): Void? {
        for(url in owner.surveys){
            // Same naming as SurveyCoverFragment.loadAudio, so the cover finds the cached file.
            // A URL without "survey_audio/" is named after its path behind the host.
            val urlPortion: String = if (url.contains("survey_audio/")) url.substring(url.indexOf("survey_audio/"), url.length) else url.substringAfter("://").substringAfter('/')
            val filename: String = urlPortion.replace('/', '_')
            SurveyFragment.cacheFile(owner.fragment, url, filename)
        }
        return null
    }

}
