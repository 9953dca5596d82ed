// Stand-in for MediaLoader (com.vincan.medialoader.MediaLoaderConfig): cache folder, download pool size and file naming.
package com.vincan.medialoader;

import android.content.Context;

import com.vincan.medialoader.data.file.naming.HashCodeFileNameCreator;

import java.io.File;

public class MediaLoaderConfig {
    final File cacheRootDir;
    final int downloadThreadPoolSize;
    final HashCodeFileNameCreator fileNameCreator;

    private MediaLoaderConfig(Builder builder) {
        cacheRootDir = new File(builder.context.getCacheDir(), "medialoader");
        downloadThreadPoolSize = builder.downloadThreadPoolSize;
        fileNameCreator = builder.fileNameCreator;
    }

    public static class Builder {
        private final Context context;
        private int downloadThreadPoolSize = 3;
        private HashCodeFileNameCreator fileNameCreator = new HashCodeFileNameCreator();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder downloadThreadPoolSize(int size) {
            downloadThreadPoolSize = size;
            return this;
        }

        public Builder cacheFileNameGenerator(HashCodeFileNameCreator creator) {
            fileNameCreator = creator;
            return this;
        }

        public MediaLoaderConfig build() {
            return new MediaLoaderConfig(this);
        }
    }
}
