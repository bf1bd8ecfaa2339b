/*
 * Shows a survey's start or end cover. Position 0 gets the start title, description and audio; any
 * other position gets the end title and description. onCreate rebuilds the Survey from the JSON in
 * the arguments, together with the feature id and position. setupViews then fills the texts and,
 * for the start cover, plays audio. Audio plays only from a file already cached in the feature
 * directory under the name CopyAudioTask also derives. The single audioPlayer field holds that
 * player until releaseAudio stops and frees it.
 */
package io.aida.plato.activities.surveys

import android.net.Uri
import android.os.Bundle
import android.view.View
import net.audioplayer.widget.AudioPlayer
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.model.Survey
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.util.FileUtils
import io.aida.plato.util.StringUtils
import io.aida.plato.util.json.JsonUtils
import org.rics.india.R
import java.io.File
import java.io.IOException

/**
 * Each of these properties calls findViewById anew on every read, so it needs the fragment's view
 * and throws when the id is not found.
 */
private val SurveyCoverFragment.audio_player_container: android.view.ViewGroup get() = requireView().findViewById<android.view.ViewGroup>(R.id.audio_player_container)!!
private val SurveyCoverFragment.container: View get() = requireView().findViewById<View>(R.id.container)!!
private val SurveyCoverFragment.description: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.description)!!
private val SurveyCoverFragment.title: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.title)!!

class SurveyCoverFragment : BaseStarterFragment(), SurveyQuestionView {
    private var audioPlayer: AudioPlayer? = null
    private lateinit var featureId: String

    /**
     * 0 selects the start cover; any other value selects the end cover.
     */
    private var position = 0
    private lateinit var survey: Survey
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A missing arguments bundle or feature_id throws here. getInt returns 0 when "position"
        // is absent, which selects the start cover.
        featureId = args!!.getString("feature_id")!!
        position = args.getInt("position")
        val attributes = JsonUtils.parseObject(args.getString("survey"))
        survey = Survey(attributes)
    }

    override fun getLayoutId(): Int {
        return R.layout.survey_cover
    }

    /**
     * Refresh completion only reruns onShow, which is empty on this page.
     */
    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        onShow()
    }

    override fun onShow() {}
    override fun onLoadStart() {}
    override fun onLoadContent() {}

    override fun onRefreshContent() {
        // Applies the level's card and text styling to the container and the two text views only.
        levelHelper.applyCardAndTexts(container, listOf(title, description), emptyList())
    }

    /**
     * The cover has no input, so it always reports success.
     */
    override fun saveAnswer(): Boolean {
        return true
    }

    private fun updateTexts() {
        if (position == 0) {
            title!!.text = survey.startTitle
            description!!.text = survey.startDescription
            loadAudio()
        } else {
            title!!.text = survey.endTitle
            description!!.text = survey.endDescription
        }
    }

    /**
     * Picks the start audio for position 0 and the end audio for any other position. updateTexts
     * only calls this for position 0.
     */
    override fun loadAudio() {
        var audioUrl = survey.startAudioUrl
        if (position != 0) {
            audioUrl = survey.endAudioUrl
        }

        if (StringUtils.isNotEmpty(audioUrl)) {
            audio_player_container.visibility = View.VISIBLE
            val audioPlayer = AudioPlayer()
            // Any IOException raised while resolving the feature directory is rethrown unchecked,
            // so the call fails.
            val audio = try {
                val parentDirectory: File = FileUtils.getFeatureDirectory(activity, this.level, this.featureId)
                // cached audio files are named after the URL path from "survey_audio/" on, or after
                // the path behind the host when the URL has no such folder
                val urlPortion: String = audioUrlPortion(audioUrl)
                // For example, ".../survey_audio/a/b.mp3" becomes "survey_audio_a_b.mp3" and
                // "https://cdn.example/a/b.mp3" becomes "a_b.mp3".
                val filename: String = urlPortion.replace('/', '_')
                File(parentDirectory, filename)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // When the file is not cached yet, nothing plays, although the container was already
            // made visible.
            if (audio.exists()) {
                audioPlayer.prepare(activity, Uri.fromFile(audio))
                audioPlayer.attachUi(audio_player_container, layoutInflater)
                // The new player is prepared and attached first. Only then is the previous one
                // stopped and released, so the field keeps just one player.
                if (this.audioPlayer != null) {
                    this.audioPlayer!!.stop()
                    this.audioPlayer!!.release()
                    this.audioPlayer = null
                }
                this.audioPlayer = audioPlayer
                audioPlayer.play()
            }
        }
    }

    /**
     * The field is nulled after release, so a second call does nothing.
     */
    override fun releaseAudio() {
        if (audioPlayer != null){
            audioPlayer!!.stop()
            audioPlayer!!.release()
            audioPlayer = null
        }
    }

    override fun setupViews() {
        updateTexts()
        showContent()
    }

    /**
     * The cover is not a question, so its id is empty.
     */
    override fun getQuestionId(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stops and frees any playing audio before the fragment goes away.
     */
    override fun onDestroy() {
        releaseAudio()
        super.onDestroy()
    }
}
