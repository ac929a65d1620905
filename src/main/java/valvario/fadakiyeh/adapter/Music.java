/*
 * Wraps one MediaPlayer per track and forwards play, pause, seek and position queries to it. Each
 * constructor prepares synchronously, so getDuration and play work as soon as the object exists,
 * and a source that cannot be read surfaces as IOException from the constructor. dispose releases
 * the player, and MediaPlayer accepts no further calls after that.
 */
package valvario.fadakiyeh.adapter;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * One audio track played through MediaPlayer. Both constructors set the source and prepare it.
 */
public class Music {

    MediaPlayer mMediaPlayer;

    public Music(AssetFileDescriptor assetDescriptor) throws IOException {
        mMediaPlayer = new MediaPlayer();
        // The start offset and length bound the track inside the descriptor's file, because an
        // asset opened with openFd can be one region of a larger file.
        mMediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(),
                assetDescriptor.getLength());
        mMediaPlayer.prepare();
    }

    public Music(FileDescriptor fileDescriptor) throws IOException {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(fileDescriptor);
        mMediaPlayer.prepare();
    }

    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public void play() {
        mMediaPlayer.start();
    }

    /**
     * Does nothing unless the track plays, so it is safe before the first play and after the end.
     */
    public void pause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(int position) {
        mMediaPlayer.seekTo(position);
    }

    public void dispose() {
        mMediaPlayer.release();
    }
}
