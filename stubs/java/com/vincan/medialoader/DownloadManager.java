// Stand-in for MediaLoader (com.vincan.medialoader.DownloadManager): downloads URLs over HTTP into the cache folder on a thread pool.
package com.vincan.medialoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vincan.medialoader.download.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadManager {
    private static DownloadManager instance;
    /** Running downloads by URL; a URL asked for again while it runs gets one more listener. */
    private final Map<String, Task> running = new ConcurrentHashMap<>();
    private volatile MediaLoaderConfig config;
    private ExecutorService executor;

    private DownloadManager(Context context) {
        config = new MediaLoaderConfig.Builder(context).build();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    void setConfig(MediaLoaderConfig config) {
        this.config = config;
    }

    public File getCacheFile(String url) {
        return new File(config.cacheRootDir, config.fileNameCreator.create(url));
    }

    public boolean isCached(String url) {
        return getCacheFile(url).isFile();
    }

    public synchronized void enqueue(Request request, DownloadListener listener) {
        Task task = running.get(request.url);
        if (task == null) {
            task = new Task(request.url);
            running.put(request.url, task);
            if (executor == null) {
                executor = Executors.newFixedThreadPool(Math.max(1, config.downloadThreadPoolSize), r -> {
                    Thread thread = new Thread(r, "medialoader-download");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            task.listeners.add(listener);
            task.future = executor.submit(task);
        } else {
            task.listeners.add(listener);
        }
    }

    /** Stops every running download; their listeners hear nothing more. */
    public synchronized void stopAll() {
        for (Task task : running.values()) {
            task.stopped = true;
            task.future.cancel(true);
        }
        running.clear();
    }

    private synchronized void remove(Task task) {
        if (running.get(task.url) == task) running.remove(task.url);
    }

    private class Task implements Runnable {
        final String url;
        final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
        volatile boolean stopped;
        Future<?> future;

        Task(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            File file = getCacheFile(url);
            File part = new File(file.getPath() + ".download");
            HttpURLConnection connection = null;
            try {
                file.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                int reported = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16384];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (stopped) throw new InterruptedIOException("stopped");
                        out.write(buffer, 0, n);
                        done += n;
                        // 100 is kept for the finished file.
                        int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : reported;
                        if (percent > reported) {
                            reported = percent;
                            post(() -> { for (DownloadListener l : listeners) l.onProgress(url, file, percent); });
                        }
                    }
                }
                if (!part.renameTo(file)) throw new IOException("cannot write " + file);
                remove(this);
                post(() -> { for (DownloadListener l : listeners) l.onProgress(url, file, 100); });
            } catch (Throwable e) {
                part.delete();
                remove(this);
                post(() -> { for (DownloadListener l : listeners) l.onError(e); });
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        private void post(Runnable callback) {
            new Handler(Looper.getMainLooper()).post(() -> { if (!stopped) callback.run(); });
        }
    }

    public static class Request {
        final String url;

        public Request(String url) {
            this.url = url;
        }
    }
}
