/*
 * Streams a question's video in Compose. One remembered ExoPlayer plays the proxied URL. preload
 * reports download percent into bufferProgress, and observeProgress polls the position into
 * progress. The player listener, the polling coroutine and the button handlers all write the
 * shared isPlaying and progress state. stop, start, restart and togglePlayback each call the
 * player and return the new isPlaying value, which the caller stores. The disposal effect releases
 * the player and removes the cache listener when the composable leaves composition.
 */
package cz.calbetix.test.ui

import preview.SampleData
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import cz.calbetix.test.model.json.QuestionJson
import cz.calbetix.test.ui.theme.AppThemePreview
import cz.calbetix.test.ui.theme.getDivider
import cz.calbetix.test.util.isCached
import cz.calbetix.test.util.preload
import cz.calbetix.test.util.removeListener
import cz.calbetix.test.util.toProxyUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Plays the video of [question] with an ExoPlayer, showing its thumbnail until playback starts,
 * buttons to control playback and bars for the download and playback progress.
 */
@Composable
fun QuestionVideo(question: QuestionJson, modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    // The question must have a video URL, because !! throws a NullPointerException when it is
    // null.
    val videoUrl = question.videoUrl!!
    var isPlaying by remember { mutableStateOf(false) }
    // The download bar starts full when isCached reports the URL as cached; otherwise it starts
    // empty and preload's callback fills it.
    var bufferProgress by remember { mutableFloatStateOf(if (videoUrl.isCached()) 1f else 0f) }
    var progress by remember { mutableFloatStateOf(0f) }
    // remember builds the player once, so recompositions reuse it, and prepare starts loading
    // before the user presses play.
    val exoPlayer = remember {
        ExoPlayer.Builder(ctx).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl.toProxyUrl())))
            prepare()
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // At the end of playback the state becomes progress 1 and not playing, which
                    // is exactly the case that shows the Restart button.
                    if (state == Player.STATE_ENDED) {
                        progress = 1f
                        isPlaying = false
                    }
                }

                // An error only clears isPlaying and leaves progress as it is, so the Play button
                // returns while progress is below 1.
                override fun onPlayerError(error: PlaybackException) {
                    isPlaying = false
                }
            })
        }
    }
    // preload reports percents, so 45 becomes 0.45 for the bar. The returned listener is kept so
    // disposal can remove it.
    val cacheListener = remember { videoUrl.preload { percent -> bufferProgress = percent / 100f } }

    // Track playback progress
    LaunchedEffect(exoPlayer) {
        // Each pair becomes position over duration, so 30000 ms of 120000 ms gives 0.25. The key
        // is the remembered player, so the loop runs for the composable's lifetime and is
        // cancelled with it.
        observeProgress(exoPlayer).collect { (pos, total) ->
            progress = pos.toFloat() / total.toFloat()
        }
    }
    // Release player when composable leaves composition
    DisposableEffect(Unit) {
        // Keyed on Unit, this runs once, on leaving composition, so callbacks stop writing to
        // state that no longer exists.
        onDispose {
            exoPlayer.release()
            cacheListener.removeListener()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Video frame + controls
        Box(contentAlignment = Alignment.TopStart) {
            // A click on the video toggles playback and stores the returned flag, just as the
            // buttons do.
            AndroidView(
                factory = { PlayerView(it).createPlayerView(exoPlayer) },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clickable { isPlaying = togglePlayback(isPlaying, exoPlayer) }
            )
            // progress stays 0 until the first poll after playback starts, so the thumbnail covers
            // the player only until then. After any progress it stays hidden, even when paused.
            if (!isPlaying && progress == 0f) {
                // Thumbnail
                AsyncImage(
                    model = "file:///android_asset/images/${question.imageFile}",
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                )
                PlayButtonOverlay(64)
            }
        }
        // Playback buttons
        Row(verticalAlignment = Alignment.CenterVertically) {
            // At most one of the three buttons shows: Pause while playing, Play while stopped
            // short of the end, Restart when stopped at exactly 1.
            if (isPlaying) {
                TextButton(
                    { isPlaying = stop(exoPlayer, isPlaying) }, content = { Icon(Icons.Default.Pause, "Pause") }
                )
            }
            if (!isPlaying && progress < 1f) {
                TextButton({
                    isPlaying = start(exoPlayer, isPlaying)
                }, content = { Icon(Icons.Default.PlayArrow, "Play") })
            }
            if (!isPlaying && progress == 1f) {
                TextButton({
                    isPlaying = restart(exoPlayer, isPlaying)
                }, content = { Icon(Icons.Default.Replay, "Restart") })
            }
        }
        // Download and playback progress
        Box(Modifier
            .fillMaxWidth()
            .padding(end = 16.dp)) {
            // Both bars share one Box. The faint tinted bar shows the download, and the playback
            // bar with a transparent track is drawn over it.
            LinearProgressIndicator(
                progress = { bufferProgress },
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.17f)
                    .compositeOver(MaterialTheme.colorScheme.surface),
                trackColor = MaterialTheme.colorScheme.getDivider()
            )
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                trackColor = Color.Transparent
            )
        }
    }
}

/**
 * Attaches the shared player, hides PlayerView's built-in controller because the Row supplies the
 * buttons, keeps the screen on while shown, and returns the same view for the factory.
 */
private fun PlayerView.createPlayerView(
    exoPlayer: ExoPlayer
): PlayerView {
    player = exoPlayer
    useController = false
    keepScreenOn = true
    return this
}

/** Emits the position and duration every 500 ms while the player is ready, buffering or playing. */
fun observeProgress(player: ExoPlayer): Flow<Pair<Long, Long>> = flow {
    // Loops until the collector is cancelled. Polls in any other state emit nothing unless the
    // player is playing, so the bar holds its last value. flowOn Main keeps the player reads on
    // the main thread.
    while (true) {
        if (player.playbackState == Player.STATE_READY ||player.playbackState == Player.STATE_BUFFERING || player.isPlaying) {
            emit(player.currentPosition to player.duration)
        }
        delay(500)
    }
}.flowOn(Dispatchers.Main)

private fun stop(
    exoPlayer: ExoPlayer, isPlaying: Boolean
): Boolean {
    // Returns false so the caller can store it as the new isPlaying.
    exoPlayer.pause()
    return false
}

private fun start(
    exoPlayer: ExoPlayer, isPlaying: Boolean
): Boolean {
    exoPlayer.play()
    return true
}

private fun restart(
    exoPlayer: ExoPlayer,
    isPlaying: Boolean
): Boolean {
    // Seeks back to position 0, then plays and returns true through start.
    exoPlayer.seekTo(0L)
    return start(exoPlayer, isPlaying)
}

private fun togglePlayback(
    isPlaying: Boolean, exoPlayer: ExoPlayer
): Boolean {
    // Chooses by the stored flag, not by the player's own state.
    return if (isPlaying) {
        stop(exoPlayer, isPlaying)
    } else {
        start(exoPlayer, isPlaying)
    }
}

@Preview(showBackground = true)
@Composable
fun QuestionVideoPreview() {
    AppThemePreview(true) {
        QuestionVideo(
            SampleData.question().apply {
                imageFile = "pic_question.png"
                videoUrl = "https://devstreaming-cdn.apple.com/videos/streaming/examples/adv_dv_atmos/main.m3u8"
            }
        )
    }
}
