package com.bravivia.translateapp.common

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File

object MediaPlayerHelper {

    private var mediaPlayer: MediaPlayer? = null

    fun playMusic(
        context: Context,
        path: String,
        onCompletionListener: MediaPlayer.OnCompletionListener?,
        onErrorListener: MediaPlayer.OnErrorListener?
    ) {
        // create returns null when the file cannot be prepared, and then nothing plays.
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(File(path)))
        if (null != mediaPlayer) {
            mediaPlayer!!.setOnCompletionListener(onCompletionListener)
            mediaPlayer!!.setOnErrorListener(onErrorListener)
            mediaPlayer?.start()
        }
    }

    fun stopMusic() {
        // Only a playing instance is stopped and released; the reference is cleared either way.
        mediaPlayer?.takeIf { it.isPlaying }?.run {
            stop()
            release()
        }
        mediaPlayer = null
    }

}
