// Stand-in for the session-recording SDK's settings download service (pro.userx.server): its server is not here, so Prefs keep their defaults.
package pro.userx.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import pro.userx.capture.Logger;

public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(">>>download", "no server: settings stay as they are");
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
