// Stand-in for MediaLoader (com.vincan.medialoader.download.DownloadListener): download callbacks, delivered on the main thread.
package com.vincan.medialoader.download;

import java.io.File;

public interface DownloadListener {
    void onProgress(String url, File file, int progress);

    void onError(Throwable e);
}
