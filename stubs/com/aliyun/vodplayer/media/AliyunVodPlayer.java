// Stand-in for the Aliyun VOD player (com.aliyun.vodplayer.media): only what the app calls.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * A player that draws nothing. prepareAsync reports onPrepared on the main thread (and starts
 * when auto-play is on); a started clip reports onCompletion after its length, read from the
 * file, or after one second when the length can't be read.
 */
public class AliyunVodPlayer {
    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private static final long UNKNOWN_DURATION_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private boolean autoPlay;
    private Surface surface;
    private AliyunLocalSource source;
    private boolean prepared;
    private boolean playing;
    private long duration;

    public AliyunVodPlayer(Context context) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void prepareAsync(AliyunLocalSource source) {
        stop();
        this.source = source;
        handler.post(() -> {
            if (this.source != source) return;
            // The file's length is read on the main thread inside the posted task, where the SDK
            // prepares off the caller's thread.
            duration = readDuration(source.getSource());
            prepared = true;
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        handler.postDelayed(completion, duration > 0 ? duration : UNKNOWN_DURATION_MS);
    }

    public void replay() {
        playing = false;
        handler.removeCallbacks(completion);
        start();
    }

    /**
     * Starts the full length over, since no play position is kept, unlike the SDK, which continues
     * from where playback stopped.
     */
    public void resume() {
        start();
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void release() {
        stop();
        prepared = false;
        source = null;
        surface = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void complete() {
        playing = false;
        if (completionListener != null) completionListener.onCompletion();
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
