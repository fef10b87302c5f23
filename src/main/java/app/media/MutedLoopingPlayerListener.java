/*
 * Configures a MediaPlayer once it is prepared so that it replays endlessly with both channels at
 * zero volume.
 */
package app.media;

import android.media.MediaPlayer;

public final class MutedLoopingPlayerListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0.0f, 0.0f);
    }
}
