/*
 * Runs a live wallpaper that plays a local video file muted and looping, cropped to fill the
 * screen, with the file path read from a preference. Each engine owns at most one ExoPlayer, tied
 * to its surface. The player is built when the surface is created or the wallpaper becomes
 * visible, and released when the surface is destroyed. The handler captured while building the
 * player is where later work is sent through `runOnHandler`. The flags `surfaceReady`, `visible`,
 * `playerReady` and `retryCount` are shared across callbacks. A path change reloads the video;
 * idle states, player errors and load failures rebuild the player, with rebuilds after errors and
 * load failures capped at 5 until a frame renders.
 */
package fendedor.ios.widget.topwidgets.live

import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

import java.io.File

import preferences.PreferenceStore

import app.vivo.ErrorLogger

class VideoWallpaperService : WallpaperService() {

    /**
     * Every call gives a new engine with its own player and listeners.
     */
    override fun onCreateEngine(): Engine {
        return VideoEngine()
    }

    /**
     * Exceptions from the base `onDestroy` are printed and not rethrown.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class VideoEngine : WallpaperService.Engine() {
        private var player: ExoPlayer? = null
        private var visible: Boolean = false
        private var surfaceReady = false
        /**
         * Written inside actions that may be posted to the handler and read from other callbacks,
         * so it is volatile.
         */
        @Volatile
        private var playerReady = false
        /**
         * Stays null until `initPlayer` first runs; while null, `runOnHandler` runs actions
         * inline.
         */
        private var handler: Handler? = null
        /**
         * Counts rebuilds caused by player errors and load failures; `onRenderedFirstFrame` resets
         * it to 0.
         */
        private var retryCount = 0
        private val playbackListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // ready
                    3 -> {
                        if (visible) {
                            // Readiness alone does not start playback; a hidden wallpaper waits
                            // for `onVisibilityChanged`.
                            runOnHandler { player?.play() }
                        }
                    }

                    // idle
                    1 -> {
                        Log.w("VideoWallpaperService", "Player idle - may need restart")
                        // An idle player is rebuilt from scratch instead of being re-prepared; an
                        // error also leaves it idle, so after 5 errors it is left as it is.
                        if (retryCount < 5) runOnHandler { initOnSurface() }
                    }

                    // ended
                    4 -> {
                        // Re-reads the path preference and prepares the player again.
                        runOnHandler { loadVideo() }
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Log.e("VideoWallpaperService", "Player error: ${error.message}", error)
                // Each of the first 5 errors raises the count from 0 up to 5 and rebuilds; the
                // sixth error is reported and nothing is rebuilt.
                if (retryCount >= 5) {
                    ErrorLogger.report(null, error)
                    return
                }
                retryCount++
                runOnHandler { initOnSurface() }
            }

            override fun onRenderedFirstFrame() {
                retryCount = 0
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {}
        }
        /**
         * Posts the action when a handler exists and the caller is on a different looper;
         * otherwise runs it at once. Only the inline path catches exceptions.
         */
        private fun runOnHandler(action: () -> Unit) {
            val h = handler
            if (h != null && h.looper != Looper.myLooper()) {
                h.post(action)
            } else {
                try {
                    action()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        /**
         * Any other preference key is ignored.
         */
        private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "live_wallpaper_video_file_path") {
                runOnHandler { loadVideo() }
            }
        }
        private fun initOnSurface() {
            // Off the handler thread this release is only posted; the rebuild below is posted after
            // it.
            runOnHandler {
                player?.release()
                player = null
                playerReady = false
            }
            // Without a surface the player is released but not rebuilt; `onSurfaceCreated` builds
            // it later.
            if (!surfaceReady) return
            surfaceHolder ?: return
            // The new player is built on the engine handler, after the release above has run.
            handler?.post { initPlayer() }
        }
        /**
         * Falls back to false if the base call throws.
         */
        override fun isPreview(): Boolean {
            return kotlin.runCatching { super.isPreview() }.getOrElse { false }
        }
        /**
         * The preference listener lives as long as the engine and is removed in `onDestroy`.
         */
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            PreferenceStore.get(this@VideoWallpaperService).registerListener(preferenceListener)
        }
        override fun onDestroy() {
            super.onDestroy()
            PreferenceStore.get(this@VideoWallpaperService).unregisterListener(preferenceListener)
        }
        /**
         * Resumes a prepared, paused player once the surface changes, if it is visible; exceptions
         * are ignored.
         */
        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            try {
                player?.apply {
                    if (playbackState == Player.STATE_READY && !isPlaying && visible) {
                        play()
                    }
                }
            } catch (e: Exception) {
            }
        }
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Set before `initPlayer`, which returns early while this is false.
            surfaceReady = true
            try {
                initPlayer()
            } catch (e: Exception) {
            }
        }
        private fun initPlayer() {
            // Guards against building a second player while one is in use.
            if (playerReady) return
            if (!surfaceReady) return
            try {
                // Captures the calling thread's looper, so later player work runs on this same
                // thread.
                Looper.myLooper()?.let { handler = Handler(it) }
                val player = ExoPlayer.Builder(this@VideoWallpaperService).build()
                player.addListener(playbackListener)
                player.setVideoSurfaceHolder(surfaceHolder)
                // loop the video
                player.repeatMode = Player.REPEAT_MODE_ONE
                // scale to fit with cropping
                player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                player.setHandleAudioBecomingNoisy(true)
                // Volume 0 keeps the wallpaper silent.
                player.setVolume(0f)
                // Stored before `loadVideo`, which reads the field rather than the local.
                this.player = player
                loadVideo()
                // Set only after loadVideo() returns and only if this player was kept; otherwise it
                // stays false, so the next call builds again.
                playerReady = this.player === player
            } catch (e: Exception) {
                Log.e("VideoWallpaperService", "Failed to initialize player", e)
                playerReady = false
            }
        }
        private fun loadVideo() {
            // Returns early if no player exists.
            val player = player ?: return
            try {
                val videoPath = PreferenceStore.get(this@VideoWallpaperService)
                    .getString("live_wallpaper_video_file_path", "")
                val videoFile = File(videoPath)
                // A missing file is logged, and the player is left without a media item.
                if (!videoFile.exists()) {
                    Log.e("VideoWallpaperService", "Video file not found: ${videoFile.path}")
                    return
                }
                val mediaItem = MediaItem.fromUri(Uri.fromFile(videoFile))
                // Replaces any current item, so a path change switches videos on the same player.
                player.setMediaItem(mediaItem)
                player.prepare()
                if (visible) {
                    player.play()
                }
            } catch (e: Exception) {
                Log.e("VideoWallpaperService", "Failed to load video", e)
                // A load failure rebuilds the player, counted with player errors up to 5.
                if (retryCount >= 5) return
                retryCount++
                initOnSurface()
            }
        }
        /**
         * The flag is cleared before release, so an `initOnSurface` that runs afterwards does not
         * rebuild.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            surfaceReady = false
            try {
                runOnHandler {
                    player?.release()
                    player = null
                    playerReady = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        override fun onVisibilityChanged(visibleNow: Boolean) {
            // Stored first, because the listener, `loadVideo` and `onSurfaceChanged` all read it.
            visible = visibleNow
            try {
                if (visibleNow) {
                    // A player that exists but is not yet in `STATE_READY` goes to `initPlayer`,
                    // which returns at once because `playerReady` is true; the ready-state
                    // listener starts it later.
                    if (playerReady && player?.playbackState == Player.STATE_READY) {
                        player?.play()
                    } else {
                        if (surfaceReady) {
                            initPlayer()
                        }
                    }
                } else {
                    // Hiding only pauses; the player and its media stay loaded.
                    player?.pause()
                }
            } catch (e: Exception) {
            }
        }
    }
}
