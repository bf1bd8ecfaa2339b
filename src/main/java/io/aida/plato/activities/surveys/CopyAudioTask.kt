package io.aida.plato.activities.surveys

import com.arasthel.asyncjob.AsyncJob

// The part of a survey audio URL its cached file is named after: the path from "survey_audio/" on, or the path
// behind the host when the URL has no such folder. CopyAudioTask and SurveyCoverFragment both name files by it.
internal fun audioUrlPortion(url: String): String =
    if (url.contains("survey_audio/")) url.substring(url.indexOf("survey_audio/"), url.length) else url.substringAfter("://").substringAfter('/')

internal class CopyAudioTask<ActionResult>(private val owner: AudioPermissionListener) : AsyncJob.AsyncAction<Void?> {

    override fun doAsync(): Void? {
        for(url in owner.surveys){
            // Same naming as SurveyCoverFragment.loadAudio, so the cover finds the cached file.
            val urlPortion: String = audioUrlPortion(url)
            val filename: String = urlPortion.replace('/', '_')
            SurveyFragment.cacheFile(owner.fragment, url, filename)
        }
        return null
    }

}
