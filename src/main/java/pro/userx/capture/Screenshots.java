/*
 * Gates and times screenshot capture. captureWithMemoryCheck lets a capture proceed only when
 * canCapture allows it under CaptureConfig and more than 10 MB of heap headroom remain;
 * captureTimed then delegates to ScreenshotUtils and records in slow whether it took over 100 ms.
 * captureActivity is a fixed-argument shortcut at HIGH quality with no keyboard, watermark or
 * masking.
 */
package pro.userx.capture;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.server.model.response.VideoQuality;

public class Screenshots {
    /**
     * Headroom is max heap minus used heap, each truncated to whole MB first; e.g. max 256, total
     * 100, free 40 gives 256 − 60 = 196.
     */
    public static double availableMemoryMb() {
        final Runtime runtime = Runtime.getRuntime();
        final long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        final long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
        return maxHeapSizeInMB - usedMemInMB;
    }
    public static Bitmap captureActivity(final Activity activity){
        return     ScreenshotUtils.captureActivityBitmap(activity, false, false,VideoQuality.HIGH,false,false);
    }
    public static Bitmap captureWithMemoryCheck( final Activity activity, final boolean isKeyboardShow, final boolean isShouldBlurWatermark, final VideoQuality videoQuality, final AtomicBoolean slow, final AtomicBoolean isAbleToTakeScreenshot, final boolean isMainThread,final boolean applyDimFlag ) {
        Logger.log(">>>>>>>>>>>>>>>memory",Screenshots.availableMemoryMb()+"");


        // A refused or low-memory call returns null, the same value a failed capture gives.
        if (  (canCapture(isAbleToTakeScreenshot)) && Screenshots.availableMemoryMb()>10) {
            return captureTimed(activity, isKeyboardShow, isShouldBlurWatermark, videoQuality, slow, isMainThread,applyDimFlag);
        }
        else {
            return null;
        }
    }
    private static Bitmap captureTimed(Activity activity, boolean isKeyboardShow, boolean isShouldBlurWatermark, VideoQuality videoQuality, AtomicBoolean slow, boolean isMainThread,final boolean applyDimFlag) {
        final long time1 = System.currentTimeMillis();
        final Bitmap bitmap = ScreenshotUtils.captureActivityBitmap(activity, isKeyboardShow, isShouldBlurWatermark, videoQuality,isMainThread,applyDimFlag);
        final long time2 = System.currentTimeMillis();
        // The flag is overwritten on every capture and the time includes waiting for the main
        // thread.
        slow.set((time2 - time1) > 100);
        Logger.log("time2 - time1>>>>processingTime"," "+String.valueOf((time2 - time1)));

        return bitmap;
    }
    /**
     * True when enabled with no permission flag passed, when enabled but not active, or when
     * active with the flag set; e.g. active with the flag false yields false.
     */
    private static boolean canCapture(AtomicBoolean isAbleToTakeScreenshot) {
        return ((CaptureConfig.isEnabled()) && (isAbleToTakeScreenshot == null))
                || ((CaptureConfig.isEnabled()) && !(CaptureConfig.isActive()))
                || (((CaptureConfig.isActive()) && (isAbleToTakeScreenshot != null) && (isAbleToTakeScreenshot.get())));
    }
}
