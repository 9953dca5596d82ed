/*
 * Records an app session: it follows the activity lifecycle, wraps each window's callback to turn
 * touches into click and swipe records, and captures the screen at intervals into stored image
 * records. Touch handling runs on the UI thread and feeds two bounded queues. One is drained by a
 * thread that writes click and swipe requests, the other by a thread that captures and saves
 * screenshots, and every record is filed under the shared static ActivityRequest. That request is
 * replaced after a pause longer than three seconds and whenever data is flushed for upload. Client
 * events, params and screen names are stored against the current request, or for params buffered
 * until one exists. initialize must run first; it starts the single instance on a background task,
 * which registers lifecycle callbacks, the crash handler and the battery and network receivers.
 */
package pro.userx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.instacart.library.truetime.TrueTime;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import pro.userx.capture.Clock;
import pro.userx.capture.Logger;
import pro.userx.capture.Prefs;
import pro.userx.capture.ScreenMetrics;
import pro.userx.capture.ScreenshotUtils;
import pro.userx.capture.Screenshots;
import pro.userx.capture.Storage;
import pro.userx.server.DownloadService;
import pro.userx.server.UploadService;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.ClientParamsRequest;
import pro.userx.server.model.request.NetworkType;
import pro.userx.server.model.request.ScreenNameRequest;
import pro.userx.server.model.request.SingleClickRequest;
import pro.userx.server.model.request.SingleCrashRequest;
import pro.userx.server.model.request.SingleImageRequest;
import pro.userx.server.model.request.SwipeRequest;
import pro.userx.server.model.request.ThirdPartyId;
import pro.userx.server.model.response.VideoQuality;

@SuppressWarnings("ALL")
public class AppContext {
    /**
     * Finds the running Application by calling ActivityThread.currentApplication through
     * reflection, so a context is available before initialize supplies one; any reflection failure
     * yields null.
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null, (Object[]) null);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Assigned in the static initializer and bound to the looper of the thread that first loads
     * this class; used to post and cancel the delayed sendTask.
     */
    private static Handler mainHandler;
    // weak application ref
    private static WeakReference<Application> applicationRef;
    // weak currentActivity ref
    private static WeakReference<Activity> currentActivityRef;
    // lifecycle callbacks
    private LifecycleTracker lifecycleCallbacks;
    /**
     * The handler that was installed before installExceptionHandler; handleCrash passes every
     * uncaught exception on to it after recording.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * Read once by fetchAdvertisingId and sent with every upload; it stays null if that lookup
     * fails.
     */
    private static String googleAid;
    /**
     * -1 means no map container; setMapContainerWithDelay overwrites it before validating, so it
     * changes even when the call is rejected.
     */
    private static int containerId = -1;
    /**
     * Weak, so registering a map fragment does not keep it alive; getMapView returns null once the
     * fragment is collected.
     */
    private static WeakReference<Object> mapFragmentRef;
    private static Object googleMap;
    /**
     * Milliseconds, 1000 by default, returned by getMapDelay as the screenshot period for the map.
     */
    private static long mapDelay = 1000;
    /**
     * True only after a map setter accepted its arguments; each setter first resets it to false.
     */
    private static boolean googleMapReady = false;
    /**
     * Null until startManualRecord or stopManualRecord runs. createRequest copies its value into
     * every new request, and the draw worker passes it to each capture.
     */
    private static AtomicBoolean manualRecord;
    /**
     * Once handleCrash sets it, canTrack returns false, so nothing more is recorded in this
     * process; startSdk resets it.
     */
    private static AtomicBoolean crashing = new AtomicBoolean(false);

    /**
     * Read by handleCrash, which stores a crash only while it is true, and returned by isEnabled.
     */
    private static boolean enabled = true;
    private static boolean layoutTracking = false;
    private static boolean imageEnabled = false;
    private static boolean redrawAlways = false;
    private static boolean inputTracking = false;
    private static boolean clickTracking = false;
    /**
     * 500 MiB, that is 524,288,000 bytes; the draw worker takes no capture while
     * Storage.folderSize is at or above it.
     */
    private static long maxFolderSize = 500 * 1024 * 1024;

    /**
     * -1 means unset; the timer and the draw worker then use Prefs.loadTimerInterval instead.
     */
    private static long timerInterval = -1;
    private static VideoQuality videoQuality = VideoQuality.LOW;
    private static String screenName;
    /**
     * A new random id for each process, made when the class loads; crash records and the crash
     * library key carry it.
     */
    private static String sessionId = UUID.randomUUID().toString();
    /**
     * Lets initialize return early on a second call; it is set before the background start has
     * finished.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * True while a finger is moving; requestRedraw then skips timer redraws unless redrawAlways is
     * set.
     */
    private static AtomicBoolean touchActive = new AtomicBoolean(false);
    /**
     * Holds client params recorded before any ActivityRequest exists; flushPendingParams stamps
     * them with the request id on the next tracked resume.
     */
    private static Vector<ClientParamsRequest> pendingParams = new Vector<>();
    /**
     * Weak references, so registering a view never keeps it alive; untrackView removes cleared
     * entries.
     */
    private static Vector<WeakReference<View>> trackedViews = new Vector<>();
    private static AtomicInteger counter = new AtomicInteger(1);
    /**
     * 0 until the battery receiver registered in startSdk fires; after that a percentage, or -1 if
     * the broadcast lacked level or scale.
     */
    private static int battery = 0;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The current session segment, shared by the UI thread, both workers and the receivers; every
     * stored record uses its activity id, and createRequest replaces it.
     */
    private static ActivityRequest request;
    private SaveWorker saveWorker;
    private DrawWorker drawWorker;
    /**
     * Click and swipe tasks from dispatchTouchEvent waiting for SaveWorker; put blocks the UI
     * thread if all 1000 slots are full.
     */
    private BlockingQueue<TouchTask> saveQueue = new ArrayBlockingQueue<TouchTask>(1000);
    /**
     * Redraw tasks for DrawWorker; enqueueRedraw keeps at least 100 of the 1000 slots free.
     */
    private BlockingQueue<TouchTask> drawQueue = new ArrayBlockingQueue<TouchTask>(1000);
    /**
     * Set by startSdk; startManualRecord reaches the draw queue and the keyboard state through it.
     */
    private static AppContext instance;
    /**
     * Written only by the timer task: the window hash from its last check, and below it the start
     * time of the previous tick.
     */
    long lastFrameHash = 0;
    long lastTimestamp = 0;

    /**
     * Loaded from Prefs in the static initializer; setThirdPartyId updates it and saves the whole
     * map, and each upload sends it.
     */
    private static HashMap<ThirdPartyId, String> thirdPartyIds;

    static {
        // Runs at class load, before initialize sets applicationRef, so getApplication uses the
        // reflective lookup here; any failure is printed and leaves thirdPartyIds null.
        try {
            Prefs.init(getApplication());
            Startup.start(getApplication());
            thirdPartyIds = Prefs.loadThirdPartyIds();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // new Handler() binds to the current thread's looper and throws on a thread without one;
        // it sits outside the try, so the class must first load on a looper thread such as the
        // main thread.
        mainHandler = new Handler();
    }

    /**
     * Called from startSdk on an AsyncTask worker. Both worker threads start before lifecycle
     * registration, so the tasks queued by the first callbacks already have consumers.
     */
    private AppContext(Application app) {
        lifecycleCallbacks = new LifecycleTracker();
        saveWorker = new SaveWorker(saveQueue);
        drawWorker = new DrawWorker(drawQueue);

        new Thread(saveWorker).start();
        new Thread(drawWorker).start();

        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // initialize usually runs after the visible activity has resumed, so that callback was
        // missed; replaying onActivityResumed for it starts the request, timer and window hooks.
        Activity a = getCurrentActivity();
        if (!lifecycleCallbacks.isResumed() && a != null)
            lifecycleCallbacks.onActivityResumed(a);

        app.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int i) {

                // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has left the screen,
                // which makes it the moment to start a new request and an upload.
                if (i == TRIM_MEMORY_UI_HIDDEN) {
                    Logger.log(">>>>send", "TRIM");
                    flushQueues(app);
                }
            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {

            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    /**
     * Returns the shared vector itself, so any additions or removals made through it change what
     * trackView and untrackView see.
     */
    public static Vector<WeakReference<View>> getTrackedViews() {
        return trackedViews;
    }

    /**
     * Returns whatever Screenshots makes of the current activity, which is null when no activity
     * is in front.
     */
    public static Bitmap captureScreenshot() {
        return Screenshots.captureActivity(getCurrentActivity());
    }

    public static boolean isImageEnabled() {
        return imageEnabled;
    }

    /**
     * Resolved through ScreenMetrics; lifecycle code here checks for null, which means no activity
     * is in the foreground.
     */
    public static Activity getCurrentActivity() {
        return ScreenMetrics.getCurrentActivity();
    }

    /**
     * Used for optional dependencies: a missing class is logged and null returned, so callers must
     * check, as isScrollable and setMapFragmentWithDelay do.
     */
    private static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Exception e) {
            Logger.log(">>findClass", e.toString());
            return null;
        }
    }

    /**
     * Finds the crash reporting library by reflection and sets a custom key holding a console link
     * built from sessionId, so its reports point to this session; if the library is absent, only
     * an error is logged.
     */
    protected static void initCrashlytics() {
        try {
            String url = "https://console.sample.example/console/crash/details?externalId=" + sessionId;

            Class<?> clazz = Class.forName("com.crashlytics.android.Crashlytics");
            Method setString = clazz.getDeclaredMethod("setString", new Class<?>[]{String.class, String.class});

            setString.invoke(null, "UserXUrl", url);
        } catch (Exception e) {
            Logger.logError("initCrashlytics", e);
        }
    }

    /**
     * Sends one init event through the analytics tracker passed in, carrying the device's console
     * link in the custom dimension at dimensionIndex. Every class and method is reached by
     * reflection so the library stays optional, and Prefs.init is repeated because this can run
     * before initialize.
     */
    protected static void initGoogleAnalytics(Object tracker, int dimensionIndex) {
        try {
            Prefs.init(getApplication());
            String url = "https://console.sample.example/console/videosessions/byDevice?externalId=" + Prefs.getExternalId();

            Class<?> eventBuilderClass = Class.forName("com.google.android.gms.analytics.HitBuilders$EventBuilder");
            Object eventBuilder = eventBuilderClass.getConstructor(String.class, String.class).newInstance("SampleSdk", "Init");
            Object dimensionBuilder = eventBuilderClass.getMethod("setCustomDimension", int.class, String.class).invoke(eventBuilder, dimensionIndex, url);
            Object event = eventBuilderClass.getMethod("build").invoke(dimensionBuilder);

            Class.forName("com.google.android.gms.analytics.Tracker").getDeclaredMethod("send", Map.class).invoke(tracker, event);
            Logger.log("initGoogleAnalytics", "yes");
        } catch (Exception e) {
            Logger.logError("initGoogleAnalytics", e);
        }
    }

    /**
     * Saves the previous default handler before replacing it, so handleCrash can hand each crash
     * on after recording it.
     */
    private void installExceptionHandler() {
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handleCrash(t, e);
            }
        });
    }

    /**
     * Runs on the startSdk background task. The advertising id client is reached by reflection so
     * the ads library stays optional, and String.valueOf turns a null id into the text "null".
     */
    private static void fetchAdvertisingId() {
        try {
            Class<?> advertisingIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfo = advertisingIdClientClass.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            getAdvertisingIdInfo.setAccessible(true);
            Object advertisingIdInfo = getAdvertisingIdInfo.invoke(null, getApplication());
            Class<?> infoClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient$Info");
            Method getId = infoClass.getDeclaredMethod("getId");
            googleAid = String.valueOf(getId.invoke(advertisingIdInfo));
        } catch (Exception e) {
            Logger.logError("initGoogleAid", e);
        }
    }

    /**
     * Drains params buffered by sendClientParams while no request existed: each is given the
     * current activity id and saved, then the buffer is swapped for an empty one and the request
     * finished. Does nothing without a request; exceptions are swallowed.
     */
    private void flushPendingParams() {
        if (hasRequest()) {
            try {
                // save pending params
                for (ClientParamsRequest params :
                        pendingParams) {
                    // update the id
                    params.setActivityId(request.getActivityId());
                    Storage.saveClientParams(request.getActivityId(), params);
                }

                // A fresh vector replaces the drained one, so params added from another thread
                // after this point start a new buffer.
                pendingParams = new Vector<>();

                Storage.finishRequest(request);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every store path checks this: the active and tracking flags kept in Prefs must both be on
     * and no crash may be in progress.
     */
    private static boolean canTrack() {
        return Prefs.isActive() && Prefs.isTrackingEnabled() && !crashing.get();
    }

    /**
     * Cancels any earlier timer first, because a cancelled Timer cannot be rescheduled and two
     * live timers would double the redraw rate. The first tick comes after 700 ms.
     */
    private void startTimer() {
        stopTimer();

        timerTask = new TimerTask() {
            @Override
            public void run() {

                try {

                    if (canTrack()) {
                        long timeStart = System.currentTimeMillis();

                        // The window hash is checked only when ticks are more than 100 ms apart.
                        // lastTimestamp moves on every tick, so a 200 ms interval checks on each
                        // tick, while a 50 ms interval normally never does.
                        if (timeStart - lastTimestamp > 100) {
                            long hash = ScreenshotUtils.computeWindowsHash(getCurrentActivity());
                            // A changed hash means the set of windows changed, for example a
                            // dialog opened, so hookWindows wraps the callback of any new window.
                            if (lastFrameHash != hash) {
                                lifecycleCallbacks.hookWindows();
                            }
                            lastFrameHash = hash;
                        }
                        lastTimestamp = timeStart;
                        // Queues a redraw every tick; requestRedraw itself holds back while a
                        // finger is moving.
                        requestRedraw();
                        long timeEnd = System.currentTimeMillis();

                        Logger.log(">>>>>>>>>>>>>>timt3", "" + (timeEnd - timeStart));
                    }
                } catch (Throwable t) {
                }
            }
        };

        timer = new Timer();

        // setTimerInterval wins when positive; otherwise the stored interval from Prefs is used,
        // the same rule the draw worker applies.
        long interval = getTimerInterval() > 0 ? getTimerInterval() : Prefs.loadTimerInterval();

        // Timer.schedule with a period runs at fixed delay, so a slow tick pushes the later ones
        // back instead of bunching them.
        timer.schedule(timerTask, 700, interval);
    }

    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Removing the pending task first means repeated stops keep only the latest 4 s countdown;
     * when it fires, sendTask flushes the queues and starts an upload.
     */
    private void scheduleSend() {
        cancelScheduledSend();
        mainHandler.postDelayed(sendTask, 4000);
    }

    private void cancelScheduledSend() {
        mainHandler.removeCallbacks(sendTask);
    }

    /**
     * Consumer of saveQueue, run on its own thread from the constructor; turns click and swipe
     * tasks into stored requests.
     */
    class SaveWorker implements Runnable {
        private BlockingQueue<TouchTask> queue = null;
        private String screenName = null;

        public SaveWorker(BlockingQueue q) {
            queue = q;
        }

        /**
         * Blocks on take for each task. An error while storing one task is logged and the loop
         * continues; an error from take itself, such as interruption, ends the thread.
         */
        public void run() {
            boolean retry = true;
            while (retry) {
                try {
                    TouchTask task = queue.take();
                    try {
                        if (task.getType() == EventType.CLICK) {
                            // A click keeps only the down position and time. It is filed under the
                            // activity id held in the task, which may be an older request than the
                            // current one by the time it is saved.
                            Storage.saveRequest(task.getRequest().getActivityId(), new SingleClickRequest(ScreenMetrics.getDeviceInfo(getApplication()), getBattery(), task.getRequest().getActivityId(), task.getDownEvent().getX(), task.getDownEvent().getY(), screenName, task.getDownTime(), task.getViewHit()));
                            Storage.finishRequest(task.getRequest());
                        }

                        // A swipe stores both ends and both times, for example down (100, 200) at
                        // t and up (180, 300) at t + 250.
                        if (task.getType() == EventType.SWIPE) {
                            SwipeRequest swipeRequest = new SwipeRequest(ScreenMetrics.getDeviceInfo(getApplication()), getBattery(), task.getRequest().getActivityId(), task.getDownEvent().getX(), task.getDownEvent().getY(), task.getUpEvent().getX(), task.getUpEvent().getY(), task.getDownTime(), task.getUpTime(), task.getViewHit());
                            Storage.saveRequest(task.getRequest().getActivityId(), swipeRequest);
                            Storage.finishRequest(task.getRequest());
                        }
                    } catch (Throwable t) {
                        Logger.logError("save task", t);
                    }
                } catch (Throwable t) {
                    Logger.logError("save task", t);

                    retry = false;
                }
            }
        }
    }

    /**
     * Consumer of drawQueue on its own thread; for each task it decides whether enough time has
     * passed for a screenshot, then stores the image and an image request.
     */
    class DrawWorker implements Runnable {
        private BlockingQueue<TouchTask> queue = null;

        /**
         * lastRedrawTime is the Clock time of the last capture. lastCheckTime is extra time
         * subtracted from the elapsed time; dispatchTouchEvent sets it to 700 when a drag ends,
         * and a capture or click resets it to 0.
         */
        private AtomicLong lastRedrawTime = new AtomicLong(0);
        private AtomicLong lastCheckTime = new AtomicLong(0);
        /**
         * Handed to Screenshots.captureWithMemoryCheck with each capture and read here only for
         * logging.
         */
        private AtomicBoolean redrawPending = new AtomicBoolean(false);
        /**
         * Id and key of the last saved image, handed to the next saveImage call; empty strings
         * until the first save.
         */
        private String lastImageId = "";
        private String lastImageKey = "";
        private TouchTask lastEvent = null;

        public DrawWorker(BlockingQueue q) {
            queue = q;
        }

        /**
         * Called on the UI thread by dispatchTouchEvent; the AtomicLong makes the value visible to
         * this worker thread.
         */
        public void setLastCheckTime(long sinceLastCheckTime) {
            this.lastCheckTime.set(sinceLastCheckTime);
        }

        public void run() {
            boolean retry = true;
            while (retry) {
                try {
                    Logger.log(">>>>>>queueSize", queue.size() + "<<" + queue.remainingCapacity());
                    TouchTask task = queue.take();
                    try {
                        AtomicLong currentTime = new AtomicLong(Clock.now());

                        // Non-click tasks start from a 1000 that is divided by the timer interval
                        // below.
                        long timeInterval = 1000;
                        // A click removes any extra delay and makes the threshold 0, so it is
                        // captured as soon as any time has passed since the last capture.
                        if (task.getType() == EventType.CLICK) {
                            lastCheckTime.set(0);
                            timeInterval = 0;
                        } else if (redrawPending.get() && task.getType() == EventType.REDRAW && lastEvent != null) {
                            lastEvent.getType();
                        }

                        lastEvent = task;

                        // Same rule as the timer: a positive setTimerInterval value, otherwise the
                        // stored Prefs value.
                        long timerInterval = AppContext.getTimerInterval() > 0 ? AppContext.getTimerInterval() : Prefs.loadTimerInterval();

                        Logger.log(">>>>>folder size", Storage.folderSize() + "<<" + getMaxFolderSize());
                        // Example: a redraw with timerInterval 500 gives 1000 / 500 = 2 ms, so it
                        // captures when more than 2 ms plus lastCheckTime have passed since the
                        // last capture; an interval above 1000 makes the integer result 0. Nothing
                        // is captured while the folder is at or over its limit.
                        if (currentTime.get() - lastRedrawTime.get() - lastCheckTime.get() > timeInterval / timerInterval && Storage.folderSize() < getMaxFolderSize()) {
                            // Takes this tick's AtomicLong object instead of copying its value;
                            // currentTime is also the timestamp of the image request below.
                            lastRedrawTime = currentTime;
                            lastCheckTime.set(0);
                            long time1 = Clock.now();

                            Bitmap currentContent = Screenshots.captureWithMemoryCheck(
                                    null, isLayoutTracking(), isImageEnabled(), getVideoQuality(),
                                    redrawPending, manualRecord, isClickTracking(), isInputTracking());

                            long time2 = Clock.now();

                            Logger.log("time2 - time1>", redrawPending.get() + " " + String.valueOf(time2 - time1) + " " + timerInterval);
                            if (currentContent != null) {
                                // The second argument is true only for redraw tasks when Prefs
                                // does not require a frame; the previous id and key let Storage
                                // compare this image with the last one.
                                Storage.SavedImage savedImage = Storage.saveImage(currentContent, task.getType() == EventType.REDRAW && !Prefs.isFrameRequired(), lastImageId, lastImageKey);

                                // Recycled right after saving, so the bitmap must not be used
                                // below; only the SavedImage fields are read.
                                currentContent.recycle();

                                // No saved image means nothing to record: continue goes back to
                                // take without touching lastImageId, lastImageKey or the request.
                                if (savedImage == null) {
                                    continue;
                                }

                                lastImageId = savedImage.id();
                                lastImageKey = savedImage.key();

                                // The image request is stored only for a non-empty image, but the
                                // request is finished either way.
                                if (savedImage.size() > 0)
                                    Storage.saveImageRequest(task.getRequest().getActivityId(), new SingleImageRequest(ScreenMetrics.getDeviceInfo(getApplication()), getBattery(), task.getRequest().getActivityId(), savedImage.id(), currentTime.get(), savedImage.size()));

                                Storage.finishRequest(task.getRequest());
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError("save task", e);
                    } catch (Throwable t) {
                        Logger.logError("save task", t);
                    }
                } catch (Throwable t) {
                    // Only failures of take itself reach here, and they stop this worker thread.
                    Logger.logError("save task", t);
                    retry = false;
                }
            }
        }
    }

    /**
     * Wraps a window's original Window.Callback. dispatchTouchEvent records gestures, and every
     * method forwards to the wrapped callback, returning false or null when there is none;
     * unhookWindows puts the wrapped callback back.
     */
    private class TouchInterceptor implements Window.Callback {
        /**
         * Movement in pixels, per axis, below which a press and release count as a click.
         */
        private final float touchSlop = 10;
        private Window.Callback delegate;
        /**
         * Indexed by pointer id, ten slots each: copies of down and up events and their Clock
         * times, held from press to release.
         */
        private MotionEvent[] downEvents = new MotionEvent[10];
        private MotionEvent[] upEvents = new MotionEvent[10];
        private long[] downTimes = new long[10];
        private long[] upTimes = new long[10];
        /**
         * Raw coordinates of the previous move event; deltaX and deltaY below hold the change
         * since it.
         */
        private float lastRawX = 0f;

        public TouchInterceptor(Window.Callback delegate) {
            this.delegate = delegate;
        }

        private float lastRawY = 0f;
        private float deltaX = 0f;
        private float deltaY = 0f;

        /**
         * Returns "" for a view without an id, and for an id with no resource entry, since
         * getResourceEntryName throws for unknown ids.
         */
        private String getResourceName(Activity activity, int resId) {
            try {
                if (resId == View.NO_ID)
                    return "";
                else
                    return activity.getResources().getResourceEntryName(resId);
            } catch (Throwable t) {
                return "";
            }
        }

        /**
         * Views below any of these classes are marked as scrolled; findClass gives null for a
         * library missing from the classpath, and isScrollable skips nulls.
         */
        private List<Class> scrollableClasses = new ArrayList<Class>() {{
            add(findClass("androidx.recyclerview.widget.RecyclerView"));
            add(findClass("android.widget.AdapterView"));
            add(findClass("androidx.recyclerview.widget.RecyclerView"));
        }};

        /**
         * True when the view is an instance of any listed class or a subclass of one.
         */
        private boolean isScrollable(View view) {
            boolean result = false;
            for (Class cls :
                    scrollableClasses) {
                if (cls != null)
                    result |= cls.isInstance(view);
            }

            return result;
        }

        /**
         * Depth-first hit test of the point against view. lastClickable is the nearest clickable
         * ancestor, path collects class names of non-clickable groups, isScrolled sticks once a
         * scrollable ancestor is passed, and index is the child position under the nearest
         * clickable ancestor. A clickable hit from a child is returned at once; otherwise the
         * first non-clickable hit is kept.
         */
        private ViewHit findTouchedView(Activity activity, View view, float touchX, float touchY, View lastClickable, String path, boolean isScrolled, int index) {

            // The empty result: blank path, class and label, marked not clickable, empty bounds
            // and index -1; hidden views and points outside every view return it.
            ViewHit viewHit = new ViewHit("", "", "", true, false, new Bounds(), -1);

            if (view.isShown()) {
                // Counts as clickable if this view or its nearest clickable ancestor is clickable
                // or has a click listener.
                boolean actualClickable = view.isClickable() || lastClickable.isClickable() || view.hasOnClickListeners()
                        || lastClickable.hasOnClickListeners();

                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    // Children are visited last to first, so views drawn on top are tested before
                    // those beneath.
                    for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                        View child = viewGroup.getChildAt(i);
                        // A clickable view becomes the new lastClickable, keeps the path unchanged
                        // and passes on its child position; a non-clickable one adds its simple
                        // name. Example: non-clickable FrameLayout then LinearLayout above a
                        // Button gives the Button the path ".FrameLayout.LinearLayout".
                        ViewHit currentViewHit = findTouchedView(activity, child, touchX, touchY
                                , view.isClickable() ? view : lastClickable, view.isClickable() ? path : (path + "." + view.getClass().getSimpleName())
                                , isScrolled || isScrollable(view), view.isClickable() ? i : index);

                        // A clickable hit ends the search; a non-clickable one is kept only if it
                        // is the first, so a later sibling can still give a clickable hit.
                        if (!currentViewHit.isEmpty()) {
                            if (!currentViewHit.isNotClickable()) return currentViewHit;
                            if (viewHit.isEmpty()) viewHit = currentViewHit;
                        }
                    }
                }

                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                // Screen coordinates, so touch points taken from getRawX and getRawY compare
                // directly.
                Rect viewRect = new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());

                View clickableView = view.isClickable() ? view : lastClickable;

                // This view's own bounds count only when no child was hit, so the deepest view
                // under the point wins.
                if (viewRect.contains((int) touchX, (int) touchY)) {
                    String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
                    // Label is the TextView's text, falling back to the resource entry name, then
                    // "".
                    String viewLabel = TextUtils.isEmpty(text) ? getResourceName(activity, view.getId()) : text;

                    if (viewHit.isEmpty()) {
                        int[] loc2 = new int[2];
                        clickableView.getLocationOnScreen(loc2);
                        Rect viewRect2 = new Rect(loc2[0], loc2[1], loc2[0] + clickableView.getWidth(), loc2[1] + clickableView.getHeight());

                        // Class name and bounds describe the clickable view, this one or its
                        // nearest clickable ancestor, while the label comes from the touched view;
                        // a TextView inside a clickable row gives the row's class and bounds with
                        // the TextView's text.
                        viewHit = new ViewHit(path, clickableView.getClass().getName(), viewLabel,
                                !actualClickable, isScrolled, new Bounds(viewRect2.left, viewRect2.top, viewRect2.right, viewRect2.bottom), index);
                    }
                }
            }
            return viewHit;
        }


        @SuppressLint("NewApi")
        public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
            return delegate == null ? false : delegate.dispatchGenericMotionEvent(motionEvent);
        }

        public boolean dispatchKeyEvent(KeyEvent keyEvent) {
            return delegate == null ? false : delegate.dispatchKeyEvent(keyEvent);
        }

        @SuppressLint("NewApi")
        public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
            return delegate == null ? false : delegate.dispatchKeyShortcutEvent(keyEvent);
        }

        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
            return delegate == null ? false : delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
        }

        /**
         * Records the gesture, then always forwards the unchanged event to the wrapped callback,
         * so the app sees every touch as before.
         */
        public boolean dispatchTouchEvent(MotionEvent motionEvent) {

            Logger.log("MotionEvent", "dispatchTouchEvent " + motionEvent.getAction() + " " + motionEvent.getActionMasked());
            final int action = motionEvent.getActionMasked() & MotionEvent.ACTION_MASK;
            // Pointer index from the action bits. Example: a second finger going down gives action
            // 0x0105; 0x0105 & 0xff00 = 0x0100, shifted right by 8 gives index 1.
            int index = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            int pointerId = motionEvent.getPointerId(index);


            // Moves only update the raw deltas and keep touchActive set, which pauses timer
            // redraws during a drag.
            if (action == MotionEvent.ACTION_MOVE) {
                Logger.log("MotionEvent>", "move ");

                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                float dx = x - lastRawX;
                float dy = y - lastRawY;

                lastRawX = x;
                lastRawY = y;

                touchActive.set(true);

                deltaX = dx;
                deltaY = dy;
                Logger.log("sign", deltaY + ";" + touchActive.get());
            } else {
                // The first non-move event after a drag queues one redraw so the screen after
                // scrolling is captured.
                if (touchActive.get() && !redrawAlways) {
                    // With 700 the draw worker needs the last capture to be more than 700 ms plus
                    // its threshold ago. Example: last capture 1000 ms ago gives 1000 - 700 = 300,
                    // over 2, so it captures; 500 ms ago it does not.
                    drawWorker.setLastCheckTime(700);
                    touchActive.set(false);
                    enqueueRedraw(request, AppContext.this.drawQueue, lifecycleCallbacks.isKeyboardVisible(), 700);
                }
                touchActive.set(false);
            }

            // A further finger going down; it is stored only when its id is below the current
            // pointer count.
            if (action == MotionEvent.ACTION_POINTER_DOWN) {

                if (motionEvent.getPointerCount() > pointerId) {
                    // MotionEvent.obtain makes a copy that the code keeps after this call returns,
                    // stamped with Clock time.
                    downEvents[pointerId] = MotionEvent.obtain(Clock.now(), Clock.now(),
                            motionEvent.getAction(),
                            motionEvent.getX(index),
                            motionEvent.getY(index),
                            motionEvent.getMetaState());
                    downTimes[pointerId] = Clock.now();
                    // An immediate redraw captures the screen as it was when the finger landed.
                    enqueueRedraw(request, drawQueue, lifecycleCallbacks.isKeyboardVisible(), 0);
                }
            }

            // The first finger going down, stored with raw screen coordinates so its position can
            // be compared with the raw up position.
            if (action == MotionEvent.ACTION_DOWN) {
                downEvents[pointerId] = MotionEvent.obtain(Clock.now(), Clock.now(),
                        motionEvent.getAction(),
                        motionEvent.getRawX(),
                        motionEvent.getRawY(),
                        motionEvent.getMetaState());
                downTimes[pointerId] = Clock.now();
                enqueueRedraw(request, drawQueue, lifecycleCallbacks.isKeyboardVisible(), 0);
            }

            // A further finger lifting is handled like the final up: hit-test the windows, then
            // classify a click or a swipe.
            if (action == MotionEvent.ACTION_POINTER_UP) {
                if (motionEvent.getPointerCount() > pointerId) {
                    upEvents[pointerId] = MotionEvent.obtain(Clock.now(), Clock.now(),
                            motionEvent.getAction(),
                            motionEvent.getX(index),
                            motionEvent.getY(index),
                            motionEvent.getMetaState());
                    upTimes[pointerId] = Clock.now();
                    try {
                        long time1 = System.currentTimeMillis();
                        ViewHit viewHit = new ViewHit("", "", "", true, false, new Bounds(), -1);
                        List<ScreenshotUtils.WindowInfo> windows = ScreenshotUtils.collectWindows(getCurrentActivity());
                        // Windows are searched from the last collected back to the first, stopping
                        // at the first non-empty hit.
                        for (int i = windows.size() - 1; i >= 0; i--) {
                            if (viewHit.isEmpty() && viewHit.isNotClickable()) {
                                try {
                                    View decorView = windows.get(i).getView();
                                    // Only each window's content view, under android.R.id.content,
                                    // is searched; windows without one are skipped.
                                    View rootView = decorView.findViewById(android.R.id.content);
                                    if (rootView != null) {
                                        // The root is passed as its own clickable ancestor, so
                                        // lastClickable is never null during the walk.
                                        viewHit = findTouchedView(getCurrentActivity(), rootView, motionEvent.getX(), motionEvent.getY(), rootView, "", false, -1);
                                    }
                                } catch (Exception e) {
                                    Logger.logError("get view 1", e);
                                }
                            } else break;
                        }
                        long time2 = System.currentTimeMillis();

                        Logger.log(">>>ttime", (time2 - time1) + ";" + viewHit.getPath() + ";" + viewHit.getClassName() + ";" + viewHit.getLabel());

                        // Classification: less than touchSlop (10) of movement on both axes
                        // counts as a click; otherwise it is a swipe. Example: down (100, 200) and
                        // up (103, 204) is a click; down (100, 200) and up (180, 300) is a swipe.
                        if (Math.abs(upEvents[pointerId].getX() - downEvents[pointerId].getX()) < touchSlop &&
                                Math.abs(upEvents[pointerId].getY() - downEvents[pointerId].getY()) < touchSlop) {
                            saveQueue.put(new TouchTask(request, EventType.CLICK, this.downEvents[pointerId], Clock.now(), viewHit, lifecycleCallbacks.isKeyboardVisible()));
                            // Clearing the slot keeps a later gesture with the same pointer id
                            // from reusing this copy.
                            this.downEvents[pointerId] = null;
                        } else {
                            saveQueue.put(new TouchTask(request, EventType.SWIPE, this.downEvents[pointerId], this.upEvents[pointerId], this.downTimes[pointerId], this.upTimes[pointerId], viewHit, lifecycleCallbacks.isKeyboardVisible()));
                            this.upEvents[pointerId] = null;
                            this.downEvents[pointerId] = null;
                        }
                    } catch (Throwable t) {
                        Logger.logError("touch event", t);
                    }
                }
            }

            // The last finger lifting; raw coordinates are used for both the copy and the hit
            // test, matching getLocationOnScreen in findTouchedView.
            if (action == MotionEvent.ACTION_UP) {
                upEvents[pointerId] = MotionEvent.obtain(Clock.now(), Clock.now(),
                        motionEvent.getAction(),
                        motionEvent.getRawX(),
                        motionEvent.getRawY(),
                        motionEvent.getMetaState());
                upTimes[pointerId] = Clock.now();
                try {
                    long time1 = System.currentTimeMillis();
                    ViewHit viewHit = new ViewHit("", "", "", true, false, new Bounds(), -1);
                    List<ScreenshotUtils.WindowInfo> windows = ScreenshotUtils.collectWindows(getCurrentActivity());
                    // The loop runs only while the hit is still empty, so it stops at the first
                    // window that holds a view under the point.
                    for (int i = windows.size() - 1; i >= 0 && viewHit.isEmpty() && viewHit.isNotClickable(); i--) {
                        try {
                            View decorView = windows.get(i).getView();
                            View rootView = decorView.findViewById(android.R.id.content);
                            if (rootView != null) {
                                viewHit = findTouchedView(getCurrentActivity(), rootView, motionEvent.getRawX(), motionEvent.getRawY(), rootView, "", false, -1);
                            }
                        } catch (Exception ex) {
                            Logger.logError("get view 2", ex);
                        }
                    }
                    long time2 = System.currentTimeMillis();

                    Logger.log(">>>ttime", (time2 - time1) + ";" + viewHit.getPath() + ";" + viewHit.getClassName() + ";" + viewHit.getLabel());

                    if (Math.abs(upEvents[pointerId].getX() - downEvents[pointerId].getX()) < touchSlop &&
                            Math.abs(upEvents[pointerId].getY() - downEvents[pointerId].getY()) < touchSlop) {
                        // Same click rule as above; the click keeps the down event, and the saved
                        // time is the moment of release.
                        saveQueue.put(new TouchTask(request, EventType.CLICK, this.downEvents[pointerId], Clock.now(), viewHit, lifecycleCallbacks.isKeyboardVisible()));
                        this.downEvents[pointerId] = null;
                    } else {
                        saveQueue.put(new TouchTask(request, EventType.SWIPE, this.downEvents[pointerId], this.upEvents[pointerId], this.downTimes[pointerId], this.upTimes[pointerId], viewHit, lifecycleCallbacks.isKeyboardVisible()));
                        this.upEvents[pointerId] = null;
                        this.downEvents[pointerId] = null;
                    }
                } catch (Throwable t) {
                    Logger.logError("click event", t);
                }
            }
            // Forwarding comes last, after recording, so the app's handling does not change the
            // state read above.
            return delegate == null ? false : delegate.dispatchTouchEvent(motionEvent);
        }

        public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
            return delegate == null ? false : delegate.dispatchTrackballEvent(motionEvent);
        }


        public void onActionModeFinished(ActionMode actionMode) {
            if (delegate != null) delegate.onActionModeFinished(actionMode);
        }


        public void onActionModeStarted(ActionMode actionMode) {
            if (delegate != null) delegate.onActionModeStarted(actionMode);
        }


        public void onAttachedToWindow() {
            Logger.logWarning(">>>>onAttachedToWindow1", "onAttachedToWindow");
            if (delegate != null) delegate.onAttachedToWindow();
        }


        public void onContentChanged() {

            if (delegate != null) delegate.onContentChanged();

            Logger.logWarning(">>>>>>onContentChanged", "onContentChanged");
        }


        public boolean onCreatePanelMenu(int i, Menu menu) {
            return delegate == null ? false : delegate.onCreatePanelMenu(i, menu);
        }


        public View onCreatePanelView(int i) {
            return delegate == null ? null : delegate.onCreatePanelView(i);
        }


        public void onDetachedFromWindow() {
            if (delegate != null) delegate.onDetachedFromWindow();
        }


        public boolean onMenuItemSelected(int i, MenuItem menuItem) {
            return delegate == null ? false : delegate.onMenuItemSelected(i, menuItem);
        }


        public boolean onMenuOpened(int i, Menu menu) {
            return delegate == null ? false : delegate.onMenuOpened(i, menu);
        }


        public void onPanelClosed(int i, Menu menu) {
            if (delegate != null) delegate.onPanelClosed(i, menu);
        }


        public boolean onPreparePanel(int i, View view, Menu menu) {
            return delegate == null ? false : delegate.onPreparePanel(i, view, menu);
        }


        public boolean onSearchRequested() {
            return delegate == null ? false : delegate.onSearchRequested();
        }


        public boolean onSearchRequested(SearchEvent searchEvent) {
            return delegate == null ? false : delegate.onSearchRequested(searchEvent);
        }


        public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
            if (delegate != null) delegate.onWindowAttributesChanged(layoutParams);
        }


        public void onWindowFocusChanged(boolean b) {
            Logger.logWarning(">>>>>>", "ttest onfocus changed called");

            if (delegate != null) delegate.onWindowFocusChanged(b);
        }


        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return delegate == null ? null : delegate.onWindowStartingActionMode(callback);
        }

        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
            // The two-argument variant exists from API 23 on; below that null is returned without
            // calling the delegate.
            return Build.VERSION.SDK_INT < 23 || delegate == null ? null : delegate.onWindowStartingActionMode(callback, i);
        }
    }

    /**
     * Receives lifecycle callbacks from every activity: starts and stops the timer, hooks and
     * unhooks window callbacks, renews the request after long pauses, and keeps keyboard
     * visibility.
     */
    private class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Set true on resume and not reset by any code here; the constructor replays a resume only
         * when it is still false.
         */
        private boolean resumed;
        /**
         * Milliseconds a pause may last before the next create, start or resume opens a new
         * request.
         */
        private final long resumeDelay = 3000;
        private long lastPauseTime = 0;

        public LifecycleTracker() {
        }

        /**
         * Reads a field that may be private, found by ScreenMetrics.findField; returns null when
         * the field is missing or cannot be read.
         */
        private Object readField(String fieldName, Object object) {
            try {
                Field field = ScreenMetrics.findField(fieldName, object.getClass());
                field.setAccessible(true);
                return field.get(object);
            } catch (Exception e) {
                return null;
            }
        }

        private boolean isResumed() {
            return resumed;
        }

        /**
         * lastPauseTime starts at 0, so the first call always creates a request. Example: pause at
         * t and resume at t + 1200 keep the request; resume at t + 5000 makes a new one.
         */
        private void refreshRequestIfStale() {
            if (Clock.now() - lastPauseTime > resumeDelay) {
                createRequest();
            }
        }

        /**
         * Bound to the main looper, so checkTask and window hooking run on the UI thread whichever
         * thread scheduled them.
         */
        Handler handler = new Handler(currentApplication().getMainLooper());

        private void scheduleCheck() {
            handler.postDelayed(checkTask, 700);
        }

        /**
         * Retries every 700 ms until a current activity is known, then hooks its windows.
         */
        Runnable checkTask = new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    scheduleCheck();
                } else {
                    hookWindows();
                }
            }
        };

        /**
         * Wraps the callback of each window of the current activity in a TouchInterceptor and adds
         * the keyboard layout listener, then queues a redraw so the current state is captured.
         */
        private void hookWindows() {

            try {
                List<ScreenshotUtils.WindowInfo> windows = ScreenshotUtils.collectWindows(getCurrentActivity());
                for (ScreenshotUtils.WindowInfo wi : windows) {
                    // The owning Window is read from the root view's this$0 field, falling back to
                    // mWindow; roots whose owner is not a Window are skipped.
                    Object owner = ScreenMetrics.getFieldValueSafe("this$0", wi.getView());
                    if (owner == null)
                        owner = ScreenMetrics.getFieldValueSafe("mWindow", wi.getView());

                    if (owner instanceof Window) {
                        Window window = (Window) owner;
                        Window.Callback callback = window.getCallback();
                        // Already wrapped windows are skipped, so callbacks never nest.
                        Boolean canHook = !(callback instanceof TouchInterceptor);

                        // A window whose mAppName is set is hooked only when that name ends with
                        // the current activity's class name, leaving windows of other activities
                        // alone.
                        canHook = canHook && (readField("mAppName", window) == null || readField("mAppName", window).toString().endsWith(getCurrentActivity().getClass().getName()));

                        if (canHook) {
                            window.setCallback(new TouchInterceptor(callback));
                            // The same listener object is added here and removed in unhookWindows.
                            wi.getView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                            Logger.log("setDrawListener", "yes");
                        }
                    }
                }
                // Queues a redraw so the screen is captured right after hooking.
                enqueueRedraw(request, drawQueue, lifecycleCallbacks.isKeyboardVisible(), 500);
            } catch (Throwable t) {
                Logger.logError("setDrawListener", t);
            }
        }

        public void onActivityCreated(Activity activity, Bundle bundle) {
            Logger.log("ActivityLifecycle", "onActivityCreated " + activity.getClass());
            // A create after a long pause starts a new request before the activity records
            // anything.
            refreshRequestIfStale();
        }

        public void onActivityDestroyed(Activity activity) {
            Logger.log("ActivityLifecycle", "onActivityDestroyed " + activity.getClass());
        }

        public void onActivityPaused(Activity activity) {
            Logger.log("ActivityLifecycle", "onActivityPaused " + activity.getClass());
            // The pause time feeds refreshRequestIfStale, which decides whether the next screen
            // continues this request.
            lastPauseTime = Clock.now();
            // Window callbacks and listeners are restored while this activity is still current,
            // since unhookWindows finds windows through getCurrentActivity.
            unhookWindows();

            stopTimer();

            // Storage.finishRequest is called here, as after every store, so this pause closes out
            // what the request holds so far.
            if (canTrack())
                Storage.finishRequest(request);
        }

        public void onActivityResumed(Activity activity) {
            // Written on each resume; the rest of the class reads the activity through
            // ScreenMetrics.
            currentActivityRef = new WeakReference<>(activity);
            UploadService.setPaused(false);
            Logger.log("ActivityLifecycle", "onActivityResumed " + activity.getClass());
            refreshRequestIfStale();
            resumed = true;
            // Buffered params, window hooking and the screen record with the activity title happen
            // only while tracking is allowed.
            if (canTrack()) {
                flushPendingParams();

                scheduleCheck();

                trackScreenWithTitle(activity.getClass(), String.valueOf(activity.getTitle()));

            }

            // The timer starts even when tracking is off; each tick checks canTrack itself.
            startTimer();

            // At most one download and time resync per 60 s across resumes. Example: a resume 30 s
            // after the last send skips them; one 90 s after runs them and moves the time forward.
            if (Clock.currentMillis() - Prefs.getLastSendTime() > 60000) {
                Prefs.setLastSendTime(Clock.currentMillis());

                startDownload(activity);

                // sync time again
                syncTime(false);
            }
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
            Logger.log("ActivityLifecycle", "onActivityStarted " + activity.getClass());

            refreshRequestIfStale();
        }

        public void onActivityStopped(Activity activity) {
            // No current activity after a stop means the app left the screen; 4 s later sendTask
            // flushes the queues.
            if (getCurrentActivity() == null) {
                scheduleSend();
            }

            Logger.log("ActivityLifecycle", "onActivityStopped " + activity.getClass());
        }

        private boolean keyboardVisible = false;

        /**
         * Only meaningful while layoutTracking is on, because the layout listener stops updating
         * keyboardVisible when it is off.
         */
        private boolean isKeyboardVisible() {
            return keyboardVisible && layoutTracking;
        }

        /**
         * Undoes hookWindows for the current activity's windows: removes the layout listener and
         * puts back each wrapped callback.
         */
        protected void unhookWindows() {
            Activity activity = getCurrentActivity();
            if (activity == null) return;
            Window window = activity.getWindow();
            if (window == null) return;

            try {
                List<ScreenshotUtils.WindowInfo> windows = ScreenshotUtils.collectWindows(activity);
                for (ScreenshotUtils.WindowInfo wi : windows) {
                    ViewTreeObserver observer = wi.getView().getViewTreeObserver();
                    observer.removeOnGlobalLayoutListener(globalLayoutListener);

                    Object owner = ScreenMetrics.getFieldValueSafe("this$0", wi.getView());
                    if (owner == null)
                        owner = ScreenMetrics.getFieldValueSafe("mWindow", wi.getView());

                    if (owner instanceof Window) {
                        Window win = (Window) owner;
                        Window.Callback callback = win.getCallback();
                        // Only a TouchInterceptor is replaced, by its delegate; any other callback
                        // is left alone.
                        if (callback instanceof TouchInterceptor) {
                            win.setCallback(((TouchInterceptor) callback).delegate);
                            Logger.log("resetCallback", "yes");
                        }
                    }
                }
            } catch (Throwable t) {
                Logger.logError("resetCallback", t);
            }
        }

        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // Returning true lets the pending draw go ahead.
                return true;
            }
        };

        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            private int keyboardThreshold = 0;
            private final Rect visibleFrame = new Rect();

            // Converts dp to pixels with densityDpi / 160; for example 100 dp at 480 dpi is 300
            // px.
            public float dpToPx(Context context, float dp) {
                return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
            }

            public void onGlobalLayout() {
                Logger.log("OnGlobalLayoutListener", "OnGlobalLayoutListener");

                // With layoutTracking off, keyboardVisible keeps whatever it last held.
                if (!layoutTracking) return;

                // The 100 dp threshold is computed once, from the current activity's density at
                // the first tracked layout.
                if (keyboardThreshold == 0) {
                    keyboardThreshold = Math.round(dpToPx(getCurrentActivity(), 100));
                }

                View rootView = ScreenMetrics.getContentView(getCurrentActivity());
                rootView.getWindowVisibleDisplayFrame(visibleFrame);

                // keyboard is considered open when the visible frame is noticeably shorter than the root view
                boolean isOpen = rootView.getRootView().getHeight() - visibleFrame.height() > keyboardThreshold;

                // No change in keyboard state leaves the field alone.
                if (isOpen == keyboardVisible) {
                    return;
                }

                keyboardVisible = isOpen;
            }
        };
    }

    public static Application getApplication() {
        // Uses the weakly held application from initialize, falling back to the reflective lookup
        // before initialize or after the reference clears.
        return applicationRef == null || applicationRef.get() == null ? currentApplication() : applicationRef.get();
    }

    public static void setTimerInterval(int interval) {
        // Milliseconds; values of 0 or less fall back to Prefs. The draw worker reads it per task,
        // while the timer picks it up on the next startTimer.
        timerInterval = interval;
    }

    /**
     * Set map container id for google maps
     *
     * @param id            container id
     * @param objGoogleMaps - google map object
     */
    public static void setMapContainer(int id, Object objGoogleMaps) {
        // Same as setMapContainerWithDelay with a 1000 ms screenshot period.
        setMapContainerWithDelay(id, objGoogleMaps, 1000);
    }

    /**
     * Set map container id for google maps
     *
     * @param id            container id
     * @param objGoogleMaps - google map object
     * @param delay         - screenshot time period
     */
    public static void setMapContainerWithDelay(int id, Object objGoogleMaps, long delay) {
        // All fields are overwritten before validation, so a rejected call still replaces the id,
        // map object and delay but leaves googleMapReady false.
        containerId = id;
        googleMap = objGoogleMaps;
        mapDelay = delay;
        googleMapReady = false;

        String message;
        if (id > -1 && objGoogleMaps != null) {
            // Exact class-name match, so a subclass or wrapper of the map class is rejected.
            if (objGoogleMaps.getClass().getName().equals("com.google.android.gms.maps.GoogleMap")) {
                googleMapReady = true;
                return;
            }
            message = "googleMap must be of type GoogleMap";
        } else {
            message = "containerId is not valid or googleMap is null";
        }

        Logger.logWarning(message);
    }

    public static void setMaxFolderSize(long size) {
        maxFolderSize = size;
        // Kept both in memory for the draw worker and in Prefs.
        Prefs.setMaxFolderSize(size);
    }

    /**
     * Initialize with API key
     *
     * @param application Application instance
     * @param key         API key
     */
    protected static void initialize(final Application application, final String key) {
        // Checks the key, marks the class initialized, keeps the application, resyncs time, and
        // runs startSdk on a background task.
        Logger.log("Start initialization");

        if (TextUtils.isEmpty(key)) {
            Logger.logWarning("The key is empty");
            return;
        }

        // A second call returns here even when the first call's background start has not finished
        // yet.
        if (initialized.get()) {
            Logger.logWarning("SampleSdk already initialized");
            return;
        }

        if (!isValidKey(key)) {
            Logger.log("The key is not valid");
        }

        initialized.set(true);

        // A null application keeps getApplication on its reflective fallback.
        if (application != null) {
            applicationRef = new WeakReference<Application>(application);
        }

        // Passing true clears any cached time, so the first sync of a process always queries the
        // server.
        syncTime(true);

        // startSdk does reflection, advertising id lookup and receiver setup, so it runs off the
        // caller's thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                startSdk(key);
            }
        });
    }

    private static boolean isValidKey(String key) {
        // Accepts five hex groups of 8, 4, 4, 4 and 12 digits joined by hyphens, where the third
        // group starts with 3 or 4 and the fourth with 8, 9, a or b.
        return key.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[34][0-9a-fA-F]{3}-[89ab][0-9a-fA-F]{3}-[0-9a-fA-F]{12}");
    }

    /**
     * Order matters: crash state and Prefs are set, and the advertising id fetched, before the
     * instance starts its workers and callbacks; the crash handler is installed after the instance
     * exists, because handleCrash is an instance method.
     */
    private static void startSdk(String key) {
        try {
            crashing = new AtomicBoolean(false);
            Application application = getApplication();
            Prefs.init(application);
            Prefs.setApiKey(key);
            fetchAdvertisingId();
            instance = new AppContext(application);
            instance.installExceptionHandler();
            startCrashUpload(application);

            // The battery broadcast is sticky, so this receiver fires at once with the last value
            // and then unregisters itself; battery is read once per startSdk.
            application.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    context.unregisterReceiver(this);
                    int level = intent.getIntExtra("level", -1);
                    int scale = intent.getIntExtra("scale", -1);
                    // Percentage from level and scale, for example level 45 with scale 50 gives
                    // 90; a missing level or scale gives -1.
                    setBattery(level >= 0 && scale > 0 ? level * 100 / scale : -1);
                }
            }, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

            // On each connectivity change, the active network's type name is recorded as a param,
            // but only while an activity is current; with no active network a null name goes to
            // NetworkType.fromValue.
            application.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    connectivityManager.getNetworkInfo(0);
                    Logger.log(">>>>>>>>Broadcast", activeNetworkInfo == null ? "null" : activeNetworkInfo.getTypeName());
                    if (getCurrentActivity() != null) {
                        trackNetworkType(NetworkType.fromValue(activeNetworkInfo == null ? null : activeNetworkInfo.getTypeName()));
                    }
                }
            }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

            Logger.logWarning("init", "start");
            Logger.log("End initialization");
        } catch (Exception e) {
            Logger.logError("init2", e);
        }
    }

    /**
     * Runs an NTP sync through TrueTime on a background task, with a 4000 ms connection timeout
     * and results cached in the application's shared preferences; failures are only logged.
     */
    private static void syncTime(final boolean clearCache) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log("syncTime>>>>", "start");
                    long timeStart = System.currentTimeMillis();
                    Application application = getApplication();
                    TrueTime trueTime = TrueTime.build()
                            .withNtpHost("console.sample.example")
                            .withConnectionTimeout(4000)
                            .withSharedPreferencesCache(application);
                    if (clearCache) {
                        TrueTime.clearCachedInfo();
                    }
                    trueTime.initialize();
                    Logger.log("syncTime>>>>", " " + String.valueOf(System.currentTimeMillis() - timeStart));
                } catch (Exception e) {
                    Logger.logError("syncTime>>>>", e);
                }
            }
        });
    }

    private static void startIconUpload(Context context) {
        try {
            // The UPLOAD_ICON extra tells UploadService to send the pending icon.
            Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("UPLOAD_ICON", true);

            context.startService(intent);
        } catch (Exception e) {
            Logger.logError(">>>upload", e);
        }
    }

    private static void startCrashUpload(Context context) {
        try {
            // The UPLOAD_CRASH extra tells UploadService to send stored crash data; startSdk calls
            // this on every start.
            Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("UPLOAD_CRASH", true);

            context.startService(intent);
        } catch (Exception e) {
            Logger.logError(">>>upload", e);
        }
    }

    /**
     * Starts UploadService with the session to leave out, the advertising id and the third-party
     * ids; the HashMap goes into the intent as a Serializable extra.
     */
    private static void startUpload(Context context, String excludedSessionId, String googleAid, HashMap<ThirdPartyId, String> thirdPartyIds) {
        try {
            Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("EXCLUDED_SESSION_ID", excludedSessionId);
            intent.putExtra("GOOGLE_AID", googleAid);
            intent.putExtra("THIRD_PARTY_IDS", thirdPartyIds);

            context.startService(intent);
        } catch (Exception e) {
            Logger.logError(">>>upload", e);
        }
    }

    private void startDownload(Context context) {
        try {
            // The download is started without extras; onActivityResumed limits it to once per 60
            // s.
            Intent intent = new Intent(context, DownloadService.class);

            context.startService(intent);
        } catch (Exception e) {
            Logger.logError(">>>download", e);
        }
    }

    public static void trackView(View view) {
        // Removing first keeps the view from being listed twice; a null view is not added.
        untrackView(view);

        if (view != null) {
            trackedViews.add(new WeakReference(view));
        }
    }

    public static void trackViews(View... viewArray) {
        // Each view is removed before the whole array is added again, so repeated calls do not
        // duplicate entries.
        untrackViews(viewArray);

        for (View view : viewArray) {
            trackedViews.add(new WeakReference(view));
        }
    }

    /**
     * Remove the view from tracked views, dropping cleared references as well
     */
    public static void untrackView(View view) {
        // Also drops cleared references. Passing null removes only cleared entries, since every
        // live entry then counts as different from the argument.
        Iterator<WeakReference<View>> iterator = getTrackedViews().iterator();
        while (iterator.hasNext()) {
            View trackedView = iterator.next().get();
            if (trackedView != null && trackedView != view) {
                continue;
            }
            iterator.remove();
        }
    }

    public static void untrackViews(View... viewArray) {
        for (View view : viewArray) {
            untrackView(view);
        }
    }

    /**
     * The screen being left is taken from the current activity, or null when there is none.
     */
    public static void trackScreen(Class navigateToScreen) {
        Activity activity = getCurrentActivity();
        Class navigateFromScreen = activity == null ? null : activity.getClass();

        ScreenNameRequest screenRequest = new ScreenNameRequest(null, navigateToScreen, navigateFromScreen);
        sendScreenName(screenRequest);
    }

    public static void trackScreenWithTitle(Class navigateToScreen, String screenTitle) {
        Activity activity = getCurrentActivity();
        Class navigateFromScreen = activity == null ? null : activity.getClass();

        ScreenNameRequest screenRequest = new ScreenNameRequest(null, navigateToScreen, screenTitle, navigateFromScreen, null);
        sendScreenName(screenRequest);
    }

    /**
     * All four values come from the caller; nothing is read from the current activity.
     */
    public static void trackScreenFull(Class navigateToScreen, String screenTitle, Class navigateFromScreen, String fromScreenTitle) {
        ScreenNameRequest screenRequest = new ScreenNameRequest(null, navigateToScreen, screenTitle, navigateFromScreen, fromScreenTitle);
        sendScreenName(screenRequest);
    }

    /**
     * Records the screen with no custom name.
     */
    public static void trackScreenName(Object activityOrFragment) {
        trackScreenName(activityOrFragment, null);
    }

    public static void setMapFragmentAndMap(Object supportMapFragment, Object objGoogleMaps) {
        // Same as setMapFragmentWithDelay with a 1000 ms screenshot period.
        setMapFragmentWithDelay(supportMapFragment, objGoogleMaps, 1000);
    }

    public static void setMapFragmentWithDelay(Object supportMapFragment, Object objGoogleMaps, long delay) {
        googleMap = objGoogleMaps;
        mapDelay = delay;
        googleMapReady = false;

        String message;
        if (supportMapFragment != null && objGoogleMaps != null) {
            Class<?> mapClass = objGoogleMaps.getClass();
            Class<?> supportClass = findClass("com.google.android.gms.maps.SupportMapFragment");

            // Both checks must pass: the map's exact class name and an instance of the support map
            // fragment class, which must be on the classpath.
            if (mapClass.getName().equals("com.google.android.gms.maps.GoogleMap") && supportClass != null && supportClass.isInstance(supportMapFragment)) {
                googleMapReady = true;

                // Only an accepted fragment is kept; a rejected call leaves the previous fragment
                // reference in place.
                mapFragmentRef = new WeakReference<>(supportMapFragment);
                return;
            }
            message = "googleMap must be of type GoogleMap or supportMapFragment must be of type SupportMapFragment";
        } else {
            message = "supportMapFragment is null or googleMap is null";
        }

        Logger.logWarning(message);
    }

    /**
     * Track the screen name of an activity or fragment
     */
    public static void trackScreenName(Object activityOrFragment, String screenName) {
        // The argument must not be null, since its class is read first. The parent screen is its
        // host activity: the argument itself, a platform Fragment's activity, or an androidx
        // Fragment's activity found by reflection; anything else gives null.
        Class<?> childScreen = activityOrFragment.getClass();
        Activity activity = null;
        if (activityOrFragment instanceof Activity) {
            activity = (Activity) activityOrFragment;
        } else {
            if (activityOrFragment instanceof Fragment)
                activity = ((Fragment) activityOrFragment).getActivity();
            else {
                try {
                    // getDeclaredMethod on the androidx Fragment class also works for subclasses;
                    // a missing class or a non-fragment argument is swallowed and leaves the
                    // parent null.
                    Class<?> fragmentClass = Class.forName("androidx.fragment.app.Fragment");
                    Method getActivity = fragmentClass.getDeclaredMethod("getActivity");
                    activity = (Activity) getActivity.invoke(activityOrFragment);
                } catch (Exception e) {
                }
            }
        }
        Class parentScreen = activity == null ? null : activity.getClass();
        Logger.log(">>>>>>>addScreenName", childScreen + ";" + parentScreen);

        ScreenNameRequest screenRequest = new ScreenNameRequest(null, childScreen, screenName, parentScreen, null);
        sendScreenName(screenRequest);
    }

    /**
     * Set current screen name
     *
     * @param name - friendly name of screen
     */
    public static void setScreenName(String name) {
        // Kept only in memory; getScreenName returns it.
        screenName = name;
    }

    /**
     * Get current screen name
     */
    public static String getScreenName() {
        return screenName;
    }

    /**
     * Write client event to request
     *
     * @param eventName event name
     */
    public static void addEvent(String eventName) {
        // The activity id is left null here and filled in by sendClientParams, or later by
        // flushPendingParams.
        ClientParamsRequest paramsRequest = new ClientParamsRequest(ScreenMetrics.getDeviceInfo(getApplication()), getBattery(), null, eventName);
        sendClientParams(paramsRequest);
    }

    /**
     * Write client params to request
     *
     * @param eventName event name
     * @param keyName   parameter name
     * @param keyValue  parameter value
     */
    public static void addParam(String eventName, String keyName, String keyValue) {
        // One event carrying a single key and value, built the same way as addEvent.
        ClientParamsRequest paramsRequest = new ClientParamsRequest(ScreenMetrics.getDeviceInfo(getApplication()), getBattery(), null, eventName, keyName, keyValue);
        sendClientParams(paramsRequest);
    }

    /**
     * Write client params to request
     *
     * @param eventName event name
     * @param params    params array
     */
    public static void addParams(String eventName, HashMap<String, String> params) {
        ClientParamsRequest paramsRequest = new ClientParamsRequest(ScreenMetrics.getDeviceInfo(getApplication()), getBattery(), null, eventName, params);
        sendClientParams(paramsRequest);
    }

    /**
     * Write client params to request
     *
     * @param params param array
     */
    @SafeVarargs
    public static void addParamEntries(String eventName, Map.Entry<String, String>... params) {
        // Entries are passed straight to the ClientParamsRequest constructor; the event is stored
        // or buffered like any other param.
        ClientParamsRequest paramsRequest = new ClientParamsRequest(ScreenMetrics.getDeviceInfo(getApplication()), getBattery(), null, eventName, params);
        sendClientParams(paramsRequest);
    }

    /**
     * Stores a crash record only while enabled, tracking is allowed and a request exists, then
     * always hands the exception to the previous handler, so the app's normal crash handling still
     * runs.
     */
    private void handleCrash(Thread t, Throwable e) {
        try {
            if (enabled && canTrack() && request != null) {
                // Set before storing, so canTrack returns false for every store that could follow.
                crashing = new AtomicBoolean(true);

                Logger.logError("init exception handler", e);
                String text = Log.getStackTraceString(e);

                SingleCrashRequest crashRequest = new SingleCrashRequest(text, sessionId);
                Storage.saveRequest(request.getActivityId(), crashRequest);
                Storage.finishRequest(request);
            }

            // Any failure while recording or forwarding is swallowed, so the crash handler never
            // throws.
            defaultExceptionHandler.uncaughtException(t, e);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Drops the redraw when 100 or fewer of the queue's slots are free, for example with 900 of
     * 1000 taken, so touch callbacks do not block on a full queue.
     */
    public static void enqueueRedraw(ActivityRequest request, BlockingQueue queue, boolean isKeyboardVisible, long lastCheckTime) {
        try {
            if (queue.remainingCapacity() > 100)
                queue.put(new TouchTask(request, EventType.REDRAW, Clock.now(), isKeyboardVisible));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void sendClientParams(ClientParamsRequest paramsRequest) {
        // keep client params until a request exists
        if (!hasRequest()) {
            // With no request yet the params are buffered and flushed on the next tracked resume;
            // with a request but tracking off they are dropped.
            pendingParams.add(paramsRequest);
        } else if (canTrack()) {
            paramsRequest.setActivityId(request.getActivityId());
            Storage.saveClientParams(request.getActivityId(), paramsRequest);
            Storage.finishRequest(request);
        }
    }

    /**
     * Start manual recording of the current screen
     */
    public static void startManualRecord() {
        // Replaces the shared flag, which createRequest and later captures read, then logs a start
        // event, marks the current request and queues a redraw; all three need video enabled and a
        // request.
        manualRecord = new AtomicBoolean(true);

        if (Prefs.isVideoEnabled() && hasRequest()) {
            addEvent("USERX_MANUAL_VIDEO_RECORD_START");
            request.setManualRecord(true);
            AppContext.enqueueRedraw(request, instance.drawQueue, instance.lifecycleCallbacks.keyboardVisible, 100);
        }
    }

    /**
     * Stop manual recording of the current screen
     */
    public static void stopManualRecord() {
        // Clears the flag so later requests start unmarked, and logs a stop event on the current
        // request when video is enabled.
        manualRecord = new AtomicBoolean(false);

        if (Prefs.isVideoEnabled() && hasRequest()) {
            addEvent("USERX_MANUAL_VIDEO_RECORD_STOP");
            request.setManualRecord(false);
        }
    }

    public static void trackNetworkType(NetworkType networkType) {
        if (hasRequest()) {
            // Stored as a USERX_NETWORK_TYPE event param with key "value" and the type's string
            // form.
            addParam("USERX_NETWORK_TYPE", "value", networkType.toString());
        }
    }

    private static void sendScreenName(ScreenNameRequest screenRequest) {
        // Without a request the screen name is not kept at all, only a warning logged; with one it
        // is stored when tracking is allowed.
        if (!hasRequest()) {
            Logger.log(">>>>>>>addScreenName", "You must initialize SampleSdk");
            Logger.logWarning("You must initialize SampleSdk ");
        } else if (canTrack()) {
            Logger.log(">>>>>>>addScreenName", "ok");
            screenRequest.setActivityId(request.getActivityId());
            Storage.saveRequest(request.getActivityId(), screenRequest);
            Storage.finishRequest(request);
        }
    }

    /**
     * Starts a new request and an upload. Runs from the memory-trim callback and from sendTask.
     */
    void flushQueues(Application app) {
        Logger.log(">>>>queue size", saveQueue.size() + ";" + drawQueue.size());
        String id = request == null ? "" : request.getActivityId();

        // When either queue still holds tasks, the current request id goes to the upload as the
        // session to leave out, since its records are still being written; with both queues empty
        // null is passed and nothing is left out.
        if (saveQueue.size() == 0 && drawQueue.size() == 0) {
            id = null;
        }

        // A new request is created before the upload starts, so records made from now on go under
        // a fresh id.
        createRequest();

        // Cancels a pending sendTask, so a trim followed by the 4 s timer does not start a second
        // upload.
        cancelScheduledSend();

        // Set here before the upload starts and cleared again by onActivityResumed.
        UploadService.setPaused(true);

        if (Prefs.isIconPending()) {
            startIconUpload(app);
        }

        startUpload(app, id, googleAid, thirdPartyIds);
    }

    /**
     * Posted by scheduleSend 4 s after the last activity stops.
     */
    Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            Logger.log(">>>>send", "TIMER");
            flushQueues(getApplication());
        }
    };

    private static void createRequest() {
        // Each request copies the manual recording flag when one exists, so a recording started
        // earlier carries over to new requests.
        request = ActivityRequest.create();

        if (manualRecord != null) {
            request.setManualRecord(manualRecord.get());
        }
    }

    private static boolean hasRequest() {
        return request != null;
    }

    /**
     * Called on each timer tick; while a finger moves nothing is queued unless redrawAlways is
     * set.
     */
    private void requestRedraw() {
        try {
            if (!touchActive.get() || redrawAlways) {
                Logger.log("onRedraw", "onRedraw");
                enqueueRedraw(request, drawQueue, lifecycleCallbacks.isKeyboardVisible(), 0);
            }
        } catch (Exception e) {
            Logger.logError("add task", e);
        }
    }

    /**
     * Set third party id
     *
     * @param id
     */
    public static void setThirdPartyId(ThirdPartyId id, String value) {
        // thirdPartyIds is filled in the static initializer; the whole map is saved to Prefs after
        // each change and sent with every upload.
        thirdPartyIds.put(id, value);
        Prefs.setThirdPartyIds(thirdPartyIds);
    }

    /**
     * Set video quality to low
     */
    public static void setQualityLow() {
        // Each quality setter updates both the value the draw worker passes to captures and the
        // copy kept in Prefs.
        videoQuality = VideoQuality.LOW;

        Prefs.setVideoQuality(VideoQuality.LOW.getValue());
    }

    /**
     * Set video quality to medium
     */
    public static void setQualityMedium() {
        videoQuality = VideoQuality.MEDIUM;
        Prefs.setVideoQuality(VideoQuality.MEDIUM.getValue());
    }

    /**
     * Set video quality to high
     */
    public static void setQualityHigh() {
        videoQuality = VideoQuality.HIGH;
        Prefs.setVideoQuality(VideoQuality.HIGH.getValue());
    }

    static void setVideoQuality(VideoQuality quality) {
        videoQuality = quality;
        Prefs.setVideoQuality(quality.getValue());
    }

    /**
     * Enable or disable tracking
     *
     * @param isEnabled
     */
    public static void setEnabled(boolean isEnabled) {
        // Read by handleCrash and isEnabled; canTrack does not look at it.
        enabled = isEnabled;
    }

    /**
     * Set layout tracking enabled (keyboard hidden or shown)
     */
    public static void setLayoutTracking(boolean isEnabled) {
        // Turns keyboard detection in the layout listener on or off; isKeyboardVisible returns
        // false while it is off.
        layoutTracking = isEnabled;
    }

    /**
     * Get layuot tracking enabled state
     */
    public static boolean isLayoutTracking() {
        return layoutTracking;
    }

    /**
     * Set input tracking enabled
     */
    public static void setInputTracking(boolean isEnabled) {
        inputTracking = isEnabled;
    }

    /**
     * Set click tracking enabled
     */
    public static void setClickTracking(boolean isEnabled) {
        clickTracking = isEnabled;
    }

    /**
     * Set image enabled
     *
     * @param isEnabled
     */
    public static void setImageEnabled(boolean isEnabled) {
        // Passed to every capture the draw worker takes.
        imageEnabled = isEnabled;
    }

    /**
     * Set redraw always enabled
     *
     * @param isEnabled
     */
    public static void setRedrawAlways(boolean isEnabled) {
        // When true, timer redraws continue during drags and no extra redraw is queued when a drag
        // ends.
        redrawAlways = isEnabled;
    }

    /**
     * Get enabled state
     *
     * @return
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Get redraw always enabled state
     *
     * @return
     */
    public static boolean isRedrawAlways() {
        return redrawAlways;
    }

    /**
     * Get input tracking enabled state
     */
    public static boolean isInputTracking() {
        return inputTracking;
    }

    /**
     * Get click tracking enabled state
     */
    public static boolean isClickTracking() {
        return clickTracking;
    }

    /**
     * Get recording state
     *
     * @return if true, recording is enabled
     */
    public static boolean isRecording() {
        // Read from Prefs rather than from any flag here.
        return Prefs.isRecordingAllowed();
    }

    /**
     * Get session url
     *
     * @return link to the current session
     */
    public static String getSessionUrl() {
        // Null until a request exists; the id in the link changes whenever a new request is
        // created.
        return hasRequest() ? "https://console.sample.example/console/videosessions/singleSession?activityId=" + request.getActivityId() : null;
    }

    /**
     * Get other video sessions link
     *
     * @return link to the other sessions for this device
     */
    public static String getDeviceUrl() {
        // Built from the external id in Prefs, so it stays the same across requests.
        return "https://console.sample.example/console/videosessions/byDevice?externalId=" + Prefs.getExternalId();
    }

    /**
     * Get timer interval
     *
     * @return timer interval
     */
    public static long getTimerInterval() {
        return timerInterval;
    }

    /**
     * Get map container
     *
     * @return id of google map container
     */
    public static int getContainerId() {
        return containerId;
    }

    /**
     * Get map view
     */
    public static View getMapView() {
        // Null when no fragment is registered, the fragment has been collected, or it is not
        // resumed.
        return mapFragmentRef != null ? findMapView(mapFragmentRef.get()) : null;
    }

    /**
     * Get google map object
     */
    public static Object getMapObject() {
        return googleMap;
    }

    /**
     * Get map delay
     *
     * @return delay
     */
    public static long getMapDelay() {
        return mapDelay;
    }

    private static View findMapView(Object supportMapFragment) {
        if (supportMapFragment == null) {
            return null;
        }

        try {
            View mapObj = null;
            Class<?> mapClass = Class.forName("com.google.android.gms.maps.SupportMapFragment");
            Method isResumed = mapClass.getMethod("isResumed");
            // The view is fetched only while the fragment reports itself resumed; otherwise null
            // is returned.
            if ((Boolean) isResumed.invoke(supportMapFragment)) {
                Method getView = mapClass.getMethod("getView");
                mapObj = (View) getView.invoke(supportMapFragment);
            }
            return mapObj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Check if a valid google map was registered
     *
     * @return true if a google map was registered
     */
    public static boolean isGoogleMap() {
        // True only after one of the map setters accepted a map of the expected type.
        return googleMapReady;
    }

    /**
     * Get max size of data folder
     *
     * @return max size of data folder
     */
    public static long getMaxFolderSize() {
        // Returns the in-memory limit, which only setMaxFolderSize changes.
        return maxFolderSize;
    }

    /**
     * Get video quality
     *
     * @return video quality
     */
    public static VideoQuality getVideoQuality() {
        return videoQuality;
    }

    /**
     * Get battery value
     *
     * @return battery value
     */
    public static int getBattery() {
        // Percentage from the last battery broadcast, -1 if it lacked level or scale, or 0 if none
        // has arrived.
        return battery;
    }

    /**
     * Set battery value
     */
    public static void setBattery(int batteryValue) {
        battery = batteryValue;
    }
}
