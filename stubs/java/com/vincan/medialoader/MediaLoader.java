// Stand-in for MediaLoader (com.vincan.medialoader.MediaLoader): no local proxy; a cached URL is answered with its file:// URI, any other with itself.
package com.vincan.medialoader;

import android.content.Context;
import android.net.Uri;

public class MediaLoader {
    private static MediaLoader instance;
    private final DownloadManager downloadManager;

    private MediaLoader(Context context) {
        downloadManager = DownloadManager.getInstance(context);
    }

    public static synchronized MediaLoader getInstance(Context context) {
        if (instance == null) instance = new MediaLoader(context);
        return instance;
    }

    public void init(MediaLoaderConfig config) {
        downloadManager.setConfig(config);
    }

    public String getProxyUrl(String url) {
        return downloadManager.isCached(url) ? Uri.fromFile(downloadManager.getCacheFile(url)).toString() : url;
    }
}
