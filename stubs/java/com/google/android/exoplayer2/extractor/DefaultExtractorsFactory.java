// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory): a placeholder argument.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
    public DefaultExtractorsFactory() {}
}
