package io.aida.plato.activities.surveys

import com.arasthel.asyncjob.AsyncJob

internal class CopyAudioTask<ActionResult>(private val owner: AudioPermissionListener) : AsyncJob.AsyncAction<Void?> {

    override fun doAsync(): Void? {
        for(url in owner.surveys){
            // Same naming as SurveyCoverFragment.loadAudio, so the cover finds the cached file.
            // Each URL must contain "survey_audio/".
            val urlPortion: String = url.substring(url.indexOf("survey_audio/"), url.length)
            val filename: String = urlPortion.replace('/', '_')
            SurveyFragment.cacheFile(owner.fragment, url, filename)
        }
        return null
    }

}
