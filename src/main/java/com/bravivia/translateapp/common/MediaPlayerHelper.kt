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
        // A player still held is stopped and released first. create returns null when the file
        // cannot be prepared, and then nothing plays.
        stopMusic()
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(File(path)))
        mediaPlayer?.run {
            setOnCompletionListener(onCompletionListener)
            setOnErrorListener(onErrorListener)
            start()
        }
    }

    fun stopMusic() {
        // Only a playing instance is stopped, and any instance is released; the reference is
        // cleared either way.
        mediaPlayer?.run {
            if (isPlaying) stop()
            release()
        }
        mediaPlayer = null
    }

}
