// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory): keeps the user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
