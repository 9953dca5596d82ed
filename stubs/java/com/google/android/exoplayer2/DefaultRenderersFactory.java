// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.DefaultRenderersFactory): a placeholder argument.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {}
}
