// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.source.ExtractorMediaSource): keeps the media URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource implements MediaSource {
    final Uri uri;

    ExtractorMediaSource(Uri uri) { this.uri = uri; }

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {}

        /**
         * Ignores the argument; the library uses it to choose container extractors.
         */
        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) { return this; }

        public ExtractorMediaSource createMediaSource(Uri uri) { return new ExtractorMediaSource(uri); }
    }
}
