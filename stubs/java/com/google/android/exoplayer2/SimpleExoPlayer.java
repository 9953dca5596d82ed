// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.SimpleExoPlayer): keeps the media source, position, window index, play state and volume; plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements ExoPlayer {
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private float volume = 1f;

    SimpleExoPlayer() {}

    @Override public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        windowIndex = 0;
        positionMs = 0;
    }
    @Override public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public int getCurrentWindowIndex() { return windowIndex; }
    /**
     * Never advances; ExoPlayer moves it on while playing.
     */
    @Override public long getCurrentPosition() { return positionMs; }
    @Override public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
    }
    @Override public void stop() {
        // ExoPlayer's stop leaves playWhenReady as it was; this clears it.
        playWhenReady = false;
        mediaSource = null;
    }
    @Override public void release() { stop(); }
    public void setVolume(float volume) { this.volume = volume; }
    public float getVolume() { return volume; }
}
