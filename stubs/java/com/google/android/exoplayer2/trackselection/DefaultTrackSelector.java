// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.trackselection.DefaultTrackSelector): a placeholder argument.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector() {}
}
