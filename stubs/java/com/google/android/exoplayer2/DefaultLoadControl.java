// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.DefaultLoadControl): a placeholder argument.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
    public DefaultLoadControl() {}
}
