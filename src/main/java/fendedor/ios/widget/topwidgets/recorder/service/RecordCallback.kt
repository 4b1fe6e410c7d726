package fendedor.ios.widget.topwidgets.recorder.service

import android.content.Context
import data.UserDataRepository

/**
 * The answer to the recorder's sound question: the sound type (0 none, 1 microphone) is kept as
 * the recorder's setting ("pi_screen_record_sound_type"), then [next] starts the recording.
 */
class RecordCallback(private val service: Context, private val next: () -> Unit) : (Int) -> Unit {
    override fun invoke(soundType: Int) {
        val repository = UserDataRepository.getInstance()
        repository.soundType = soundType
        repository.prefs.putInt("pi_screen_record_sound_type", soundType, false)
        next()
    }
}
