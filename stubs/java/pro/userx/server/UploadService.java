// Stand-in for the session-recording SDK's upload service (pro.userx.server): its server is not here, so nothing is sent; what was captured stays in Storage.
package pro.userx.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import pro.userx.capture.Logger;
import pro.userx.capture.Storage;

public class UploadService extends Service {
    private static volatile boolean paused;

    /**
     * Set while the app's UI is hidden and an upload is due; cleared on the next resume.
     */
    public static void setPaused(boolean isPaused) {
        paused = isPaused;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Logs what the upload would carry and leaves the captured files in place.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(">>>upload", "kept, not sent: " + Storage.folderSize() + " bytes; paused " + paused
                + "; " + (intent == null ? null : intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
