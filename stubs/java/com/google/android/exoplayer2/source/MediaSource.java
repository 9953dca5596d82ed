// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.source.MediaSource): a source handed to the player.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
