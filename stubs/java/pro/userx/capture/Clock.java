// Stand-in for the session-recording SDK's clock (pro.userx.capture): wall time, corrected by TrueTime once it has synced.
package pro.userx.capture;

import com.instacart.library.truetime.TrueTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Clock {

    /**
     * Milliseconds since the epoch: TrueTime's network time after a sync, the device clock before.
     */
    public static long currentMillis() {
        return TrueTime.isInitialized() ? TrueTime.now().getTime() : System.currentTimeMillis();
    }

    /**
     * Time of an event (touch, frame, pause), on the same scale as currentMillis.
     */
    public static long now() {
        return currentMillis();
    }

    /**
     * Tick stored in requests, on the same scale as now, so screens, clicks and frames line up.
     */
    public static long currentTick() {
        return currentMillis();
    }

    /**
     * Date and time drawn in the watermark band.
     */
    public static String getLabel() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(currentMillis()));
    }
}
