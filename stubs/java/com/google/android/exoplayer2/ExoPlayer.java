// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.ExoPlayer): the player calls the app makes; nothing is decoded.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer {
    void prepare(MediaSource mediaSource);
    void setPlayWhenReady(boolean playWhenReady);
    boolean getPlayWhenReady();
    int getCurrentWindowIndex();
    long getCurrentPosition();
    void seekTo(int windowIndex, long positionMs);
    void stop();
    void release();
}
