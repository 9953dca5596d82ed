// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.source.LoopingMediaSource): wraps a source to be looped.
package com.google.android.exoplayer2.source;

public class LoopingMediaSource implements MediaSource {
    final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) { this.childSource = childSource; }
}
