// Stand-in for the TrueTime library (com.instacart.library.truetime): network time by one SNTP request, cached in SharedPreferences.
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * One shared instance. initialize() asks the host set by withNtpHost (UDP port 123) once and fails with an
 * IOException when the host can't be resolved or doesn't answer in time; the time it learns is kept
 * against SystemClock.elapsedRealtime(), in memory and in the cache, and now() counts on from it.
 */
public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;
    private static String ntpHost;
    private static int connectionTimeoutMs = 30000;
    private static SharedPreferences cache;
    private static long cachedTime;
    private static long cachedElapsed;

    public static TrueTime build() {
        return INSTANCE;
    }

    public TrueTime withNtpHost(String host) {
        synchronized (TrueTime.class) {
            ntpHost = host;
        }
        return this;
    }

    public TrueTime withConnectionTimeout(int timeoutMs) {
        synchronized (TrueTime.class) {
            connectionTimeoutMs = timeoutMs;
        }
        return this;
    }

    /**
     * Keeps the result in the context's SharedPreferences, and takes a cached result from before
     * unless the device has restarted since.
     */
    public TrueTime withSharedPreferencesCache(Context context) {
        synchronized (TrueTime.class) {
            cache = context.getSharedPreferences("truetime_cache", Context.MODE_PRIVATE);
            long elapsed = cache.getLong("elapsed", 0);
            if (cachedElapsed == 0 && elapsed > 0 && elapsed <= SystemClock.elapsedRealtime()) {
                cachedTime = cache.getLong("time", 0);
                cachedElapsed = elapsed;
            }
        }
        return this;
    }

    public static synchronized void clearCachedInfo() {
        cachedTime = 0;
        cachedElapsed = 0;
        if (cache != null) cache.edit().clear().apply();
    }

    public static synchronized boolean isInitialized() {
        return cachedElapsed > 0;
    }

    /**
     * Network time now; throws IllegalStateException before a sync.
     */
    public static synchronized Date now() {
        if (!isInitialized()) throw new IllegalStateException("TrueTime was not initialized successfully yet");
        return new Date(cachedTime + SystemClock.elapsedRealtime() - cachedElapsed);
    }

    /**
     * One SNTP exchange (RFC 4330, client mode, version 3). The clock offset is
     * ((T2 - T1) + (T3 - T4)) / 2 with T1/T4 the local send/receive times and T2/T3 the server's.
     */
    public void initialize() throws IOException {
        String host;
        int timeout;
        synchronized (TrueTime.class) {
            host = ntpHost;
            timeout = connectionTimeoutMs;
        }
        if (host == null) throw new IOException("No NTP host given");
        InetAddress address = InetAddress.getByName(host);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1B; // leap 0, version 3, mode 3 (client)
            long requestTime = System.currentTimeMillis();
            long requestElapsed = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, 123));

            DatagramPacket response = new DatagramPacket(new byte[48], 48);
            socket.receive(response);
            long responseElapsed = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseElapsed - requestElapsed);

            byte[] data = response.getData();
            int leap = (data[0] >> 6) & 0x3;
            int mode = data[0] & 0x7;
            int stratum = data[1] & 0xff;
            long receiveTime = readTimestamp(data, 32);
            long transmitTime = readTimestamp(data, 40);
            if (response.getLength() < 48 || leap == 3 || mode != 4 || stratum < 1 || stratum > 15 || transmitTime == 0) {
                throw new IOException("Invalid NTP response from " + host);
            }
            long offset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            synchronized (TrueTime.class) {
                cachedTime = responseTime + offset;
                cachedElapsed = responseElapsed;
                if (cache != null) cache.edit().putLong("time", cachedTime).putLong("elapsed", cachedElapsed).apply();
            }
        }
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + NTP_EPOCH_OFFSET_SECONDS;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xff);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xff);
        }
        if (seconds == 0 && fraction == 0) return 0;
        return (seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000 + fraction * 1000 / 0x100000000L;
    }
}
