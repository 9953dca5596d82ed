/*
 * Renders an activity's visible windows into one downscaled bitmap. captureActivityBitmap runs the
 * rendering on the main looper while the caller waits on a latch. collectWindows reads root views
 * and layout params from the platform window manager's private fields by reflection, shifts their
 * bounds to a common origin and reorders them. drawAllWindows then draws each window in list
 * order, adding dim overlays, yellow rectangles over tracked views, a map snapshot pasted over the
 * map view, and finally keyboard and watermark bands. Static fields shared across calls hold the
 * keyboard threshold, the latest map snapshot and the time it was last requested.
 */
package pro.userx.capture;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.AppContext;
import pro.userx.server.model.response.VideoQuality;

/**
 * Util class to create screenshot for app
 */

public class ScreenshotUtils {

    /**
     * Height gap in pixels above which the keyboard counts as shown; 0 means not computed yet, and
     * isKeyboardShown fills it once as 100dp from the first activity it sees.
     */
    private static int keyboardThresholdPx;
    /**
     * Latest map snapshot, written by the proxy callback and null until the first delivery; it is
     * also passed as the bitmap argument of each new snapshot request.
     */
    private static Bitmap snapshotBitmap;
    /**
     * Wall-clock millis of the last snapshot request, compared against AppContext.getMapDelay() to
     * throttle requests.
     */
    private static long lastSnapshotTime;

    /**
     * Built once at class load; it is null when the map callback interface cannot be loaded.
     */
    private static Object snapshotCallback = createSnapshotCallback();
    static int counter = 0;

    /**
     * Multiplies by densityDpi/160, the baseline density; e.g. 100dp at 480dpi gives 100 × 3 =
     * 300px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; an Application (itself a
     * ContextWrapper) or any other non-wrapper context ends the search with null.
     */
    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper && !(context instanceof Application)) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * @return Copy bitmap of activity
     */
    public static Bitmap captureActivityBitmap(final Activity activity, final boolean isKeyboardShow, final boolean isShouldBlurWatermark, final VideoQuality videoQuality, final boolean isMainThread,final boolean applyDimFlag) {
        // Any Throwable from rendering, including interruption while waiting on the latch, is
        // logged and turned into null, so callers must accept a null bitmap.
        try {
            return renderInBackground(activity, isKeyboardShow, isShouldBlurWatermark, videoQuality,isMainThread,applyDimFlag);
        } catch (Throwable throwable) {
            Logger.log("ScreenshotUtils", "Unable to take screenshot to bitmap of activity " + throwable.getMessage());
            return null;
        }
    }

    /**
     * Any reflection failure yields null, including a null target, because getFieldValue calls
     * from.getClass(); a broken link in a chain such as mGlobal then mRoots therefore surfaces as
     * null further down.
     */
    private static Object getFieldValueSafe(String fieldName, Object from) {
        try {
            return getFieldValue(fieldName, from);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Searches declared fields from startClass up through its superclasses, stopping before
     * Object, so private fields declared in a superclass are found; the nearest class with a
     * matching name wins.
     */
    private static Field findField(String name, Class startClass) throws NoSuchFieldException {
        Class clazz = startClass;
        final Class endClass = Object.class;
        while (clazz != endClass) {
            for (Field field : clazz.getDeclaredFields()) {
                if (name.equals(field.getName())) return field;
            }
            clazz = clazz.getSuperclass();
        }

        throw new NoSuchFieldException("Field " + name + " not found for class " + startClass);
    }

    /**
     * Reads the process-wide window manager through mWindowManager up to API 16 and mGlobal above
     * it. From API 19 mRoots and mParams are Lists, earlier they are arrays, hence the two
     * branches; entries at the same index pair a root with its params.
     */
    public static List<WindowInfo> collectWindows(Activity activity) {
        if (activity == null || activity.getWindowManager() == null) return Collections.emptyList();
        String windowManagerField = Build.VERSION.SDK_INT <= 16 ? "mWindowManager" : "mGlobal";
        Object globalWindowManager = getFieldValueSafe(windowManagerField, activity.getWindowManager());
        final Object roots = getFieldValueSafe("mRoots", globalWindowManager);
        final Object params = getFieldValueSafe("mParams", globalWindowManager);
        List<WindowInfo> collectedWindows;
        if (Build.VERSION.SDK_INT >= 19) {
            final WindowManager.LayoutParams[] layoutParamsArray = ((List<WindowManager.LayoutParams>) params).toArray(new WindowManager.LayoutParams[((List<?>) params).size()]);
            collectedWindows = collectWindowInfos(((List<?>) roots).toArray(), layoutParamsArray);
        } else {
            collectedWindows = collectWindowInfos((Object[]) roots, (WindowManager.LayoutParams[]) params);
        }
        // With nothing visible, alignment and reordering are skipped and an empty list returned.
        if (collectedWindows.isEmpty()) return Collections.emptyList();
        alignWindows(collectedWindows);
        reorderWindows(collectedWindows);

        return collectedWindows;
    }

    /**
     * Each root's mView supplies the window; null or not-shown views are skipped, yet
     * paramsArray[i] is still taken at the root's own index, so both arrays must stay the same
     * length and order.
     */
    private static List<WindowInfo> collectWindowInfos(Object[] roots, WindowManager.LayoutParams[] paramsArray) {
        final List<WindowInfo> collected = new ArrayList<>();
        for (int i = 0; i < roots.length; i++) {
            Object root = roots[i];

            final View view = (View) getFieldValueSafe("mView", root);
            if (view == null) {
                Logger.log("ScreenshotUtils", "null View stored as root in Global window manager, skipping");
                continue;
            }
            if (!view.isShown()) continue;

            final Object attachInfo = getFieldValueSafe("mAttachInfo", root);
            // Window offsets come from the root's attach info; when a field cannot be read the
            // view's own left or top serves instead.
            Integer windowOffsetLeft = (Integer) getFieldValueSafe("mWindowLeft", attachInfo);
            Integer windowOffsetTop = (Integer) getFieldValueSafe("mWindowTop", attachInfo);

            int left;
            int top;

            if (windowOffsetLeft == null) {
                left = view.getLeft();
            } else {
                left = windowOffsetLeft;
            }
            if (windowOffsetTop == null) {
                top = view.getTop();
            } else {
                top = windowOffsetTop;
            }
            // The frame size comes from mWinFrame when present, otherwise from the view's own
            // width and height.
            Rect winFrame = (Rect) getFieldValueSafe("mWinFrame", root);

            int width = winFrame == null ? view.getWidth() : winFrame.width();
            int height = winFrame == null ? view.getHeight() : winFrame.height();

            Rect rec = new Rect(left, top, left + width, top + height);
            // Without a readable window top, the bounds are rebuilt from the view's on-screen
            // location, replacing the values above; e.g. a 1080×1857 view at screen (0, 63) gives
            // Rect(0, 63, 1080, 1920).
            if (windowOffsetTop == null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                rec = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            }
            collected.add(new WindowInfo(view, rec, paramsArray[i]));

        }
        return collected;
    }

    /**
     * Pairs one root view with its screen bounds and layout params; bounds is a mutable Rect that
     * alignWindows offsets in place.
     */
    public static class WindowInfo {

        private final View view;
        private final Rect bounds;
        private final WindowManager.LayoutParams params;

        WindowInfo(View view, Rect bounds, WindowManager.LayoutParams params) {
            this.view = view;
            this.bounds = bounds;
            this.params = params;
        }

        /**
         * reorderWindows uses this TYPE_APPLICATION test to pick windows that need their
         * activity's base window placed before them.
         */
        boolean isPanel() {
            return params.type == WindowManager.LayoutParams.TYPE_APPLICATION;
        }

        /**
         * Matches TYPE_BASE_APPLICATION, the type reorderWindows moves ahead of a same-activity
         * TYPE_APPLICATION window.
         */
        boolean isApplicationWindow() {
            return params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        }

        Context getContext() {
            return view.getContext();
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Scaling the canvas by 1/scale lets the band and text be given in full-resolution screen
     * pixels while landing on the downscaled bitmap.
     */
    private static void drawWatermark(Bitmap bitmap, float scale) {
        final long time1 = System.currentTimeMillis();

        Canvas watermarkCanvas = new Canvas(bitmap);
        watermarkCanvas.scale(1 / scale, 1 / scale);
        Paint watermarkPaint = new Paint();
        watermarkPaint.setStyle(Paint.Style.FILL);
        watermarkPaint.setColor(0xFF888888);
        // setAlpha after setColor replaces the opaque alpha of the grey with 150 out of 255,
        // leaving the band translucent.
        watermarkPaint.setAlpha(150);
        watermarkCanvas.drawRect(0, 0, ScreenMetrics.width(), 50, watermarkPaint);
        //Draw some text
        Paint watermarkTextPaint = new Paint();
        watermarkTextPaint.setColor(Color.WHITE);
        watermarkTextPaint.setTextSize(40);
        // The text starts 250px left of the horizontal centre, with its baseline at 40 so it sits
        // inside the 50px band.
        watermarkCanvas.drawText(Clock.getLabel(), ScreenMetrics.width()/2 - 250 , 40, watermarkTextPaint);
        final long time2 = System.currentTimeMillis();
        Logger.log("time2 - time1>ddt", " " + String.valueOf((time2 - time1)));
    }

    /**
     * Depth-first walk that pastes the map snapshot at the window position of the map container or
     * target view and then sets the flag. Once the flag is set, each later visible view the walk
     * reaches is drawn again on top and not descended into, so views after the map in drawing
     * order appear over the pasted image.
     */
    private static void drawMaskedViews(View view, View targetView, AtomicBoolean isOnSavedView, Canvas maskCanvas) {
        // The NO_ID check keeps a container id of NO_ID from matching every view that has no id.
        final boolean isMapContainer = AppContext.getContainerId() == view.getId() && view.getId() != View.NO_ID;
        // Until a snapshot has arrived, even the target view falls through to the plain traversal
        // below.
        if ((isMapContainer || view == targetView) && snapshotBitmap != null) {
            Paint watermarkPaint = new Paint();
            watermarkPaint.setStyle(Paint.Style.FILL);
            watermarkPaint.setColor(0xFFFFFF00);

            final int[] viewPosition = new int[2];
            view.getLocationInWindow(viewPosition);
            maskCanvas.drawBitmap(snapshotBitmap, viewPosition[0], viewPosition[1], null);
            isOnSavedView.set(true);

        } else  {
            if (!view.isShown()) {
                return;
            }
            // The canvas origin is the window's top-left, so the view is translated to its window
            // position before drawing.
            if (isOnSavedView.get()) {
                final int[] viewPosition = new int[2];
                view.getLocationInWindow(viewPosition);
                maskCanvas.save();
                maskCanvas.translate(viewPosition[0], viewPosition[1]);
                view.draw(maskCanvas);
                maskCanvas.restore();
            }
            if (view instanceof ViewGroup && !isOnSavedView.get()) {
                final ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    drawMaskedViews(group.getChildAt(i), targetView, isOnSavedView, maskCanvas);
                }
            }
        }
    }

    /**
     * Shifts all bounds so the smallest left and top become 0; e.g. tops 63 and 200 with lefts 0
     * and 0 become tops 0 and 137. Callers pass a non-empty list, otherwise the MAX_VALUE
     * sentinels would be used as offsets.
     */
    private static void alignWindows(List<WindowInfo> collected) {
        int minTop = Integer.MAX_VALUE;
        int minLeft = Integer.MAX_VALUE;
        for (WindowInfo info : collected) {
            if (info.bounds.top < minTop) {
                minTop = info.bounds.top;
            }
            if (info.bounds.left < minLeft) {
                minLeft = info.bounds.left;
            }
        }
        for (WindowInfo info : collected) {
            info.bounds.offset(-minLeft, -minTop);
        }
    }

    /**
     * Returns true once the map container or focusedView is found shown with a non-empty visible
     * rect on screen; a match that is not visible returns false without searching its children,
     * and siblings stop being scanned after the first hit.
     */
    private static boolean containsTarget(View parent, View focusedView) {

        final boolean isTarget = AppContext.getContainerId() == parent.getId() && parent.getId() != View.NO_ID;

        if (isTarget || parent == focusedView) {
            Rect rect = new Rect();
            return parent.isShown() && parent.getGlobalVisibleRect(rect);
        } else {
            boolean containsTarget = false;
            if (parent instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) parent;
                for (int i = 0; !containsTarget && i < group.getChildCount(); i++) {
                    containsTarget = containsTarget(group.getChildAt(i), focusedView);
                }
            }
            return containsTarget;
        }
    }

    /**
     * Draws one window onto the shared screenshot and reports false if anything throws. Because
     * dimming darkens everything already drawn, the order of windows from collectWindows decides
     * what ends up dimmed.
     */
    private static boolean drawWindow(WindowInfo info, Bitmap screenshot, float scale, boolean masked) {
        try {
            boolean flagDimBhind = (info.params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            if (flagDimBhind) {
                Canvas dimCanvas = new Canvas(screenshot);
                // Dim strength maps to an alpha over black; e.g. dimAmount 0.6 gives (int) 153.0 =
                // 153.
                int darkArea = (int) (255f * info.params.dimAmount);
                dimCanvas.drawARGB(darkArea, 0, 0, 0);
            }
            final Canvas canvas = new Canvas(screenshot);
            // The translation is in bitmap pixels, so bounds are divided by scale first; the
            // following scale then shrinks the view's own full-size drawing.
            canvas.translate(info.bounds.left / scale, info.bounds.top / scale);
            canvas.scale(1 / scale, 1 / scale);
            if (!masked) {
                // Draw click mask
                final long start = System.currentTimeMillis();
                info.view.draw(canvas);
                final long end = System.currentTimeMillis();
                Logger.log("time2 - time1>d>", " " + String.valueOf((end - start)));
                // Each tracked view still reachable is searched for in this window's tree and
                // covered with a yellow rectangle; cleared references are skipped.
                final List<WeakReference<View>> trackedViews = AppContext.getTrackedViews();
                for (WeakReference<View> viewWeakReference : trackedViews) {
                    final View view = viewWeakReference.get();
                    if (view != null) {
                        drawMatchingViews(info.view, view, new AtomicBoolean(false), canvas);
                    }
                }
                final long time2 = System.currentTimeMillis();
                final View focusedView = AppContext.getMapView();
                // Map handling needs map mode plus either a known container id or a map view.
                if (AppContext.isGoogleMap() && (AppContext.getContainerId() != -1 || focusedView!=null)) {
                    // Throttled to one request per getMapDelay(), and only when the target is
                    // visible in this window. The bitmap arrives asynchronously, so the one drawn
                    // below may come from an earlier request.
                    if ((time2 - lastSnapshotTime) > AppContext.getMapDelay() && containsTarget(info.view, focusedView)) {
                        invokeGoogleSnapshot();
                        lastSnapshotTime = System.currentTimeMillis();
                    }
                    // Pastes whatever snapshot is held right now, whether or not a request was
                    // made above.
                    drawMaskedViews(info.view, focusedView, new AtomicBoolean(false), canvas);
                }
            } else {
                // In the masked branch the window content is never drawn; only a yellow fill call
                // between the root view's window corners is issued.
                Paint redLine = new Paint();
                redLine.setStyle(Paint.Style.FILL);
                redLine.setColor(0xFFFFFF00);

                final int[] viewPosition = new int[2];
                info.getView().getLocationInWindow(viewPosition);
                final int x1 = viewPosition[0] + info.getView().getWidth();
                final int y1 = viewPosition[1] + info.getView().getHeight();
                final int x0 = viewPosition[0];
                final int y0 = viewPosition[1];
                canvas.drawRect(x1, y1, x0, y0, redLine);
            }

        } catch (Throwable t) {
            Logger.log(">>>>drawRootToBitmap", t);
            return false;
        }


        return true;
    }

    /**
     * Concatenates the hashCode values of the non-null root objects into a string and returns that
     * string's hash, so the result changes when roots are added, removed or reordered; e.g. hashes
     * 12 and 345 give the hash of "12345". A null activity or window manager returns 0.
     */
    public static long computeWindowsHash(Activity activity) {
        if (activity == null || activity.getWindowManager() == null) return 0;
        final long time1 = System.currentTimeMillis();
        String windowManagerField = Build.VERSION.SDK_INT <= 16 ? "mWindowManager" : "mGlobal";
        Object globalWindowManager = getFieldValueSafe(windowManagerField, activity.getWindowManager());
        Object rootsObj = getFieldValueSafe("mRoots", globalWindowManager);
        final Object params = getFieldValueSafe("mParams", globalWindowManager);
        Object[] roots;
        if (Build.VERSION.SDK_INT >= 19) {
            roots = ((List) rootsObj).toArray();
            WindowManager.LayoutParams[] paramsArray = ((List<WindowManager.LayoutParams>) params).toArray(new WindowManager.LayoutParams[0]);
            String rootHashes = "";
            for (Object root : roots) {
                if (root != null) {
                    rootHashes += root.hashCode();
                }
            }
            return rootHashes.hashCode();
        } else {
            roots = (Object[]) rootsObj;
            WindowManager.LayoutParams[] paramsArray = (WindowManager.LayoutParams[]) params;
            String rootHashes = "";
            for (Object root : roots) {
                if (root != null) {
                    rootHashes += root.hashCode();
                }
            }
            return rootHashes.hashCode();
        }
    }

    /**
     * Waits on a latch of count 1 until rendering ends; countDown sits in finally so the wait also
     * ends when rendering throws, leaving bitmap[0] null or partly drawn. Windows are taken from
     * AppContext.getCurrentActivity().
     */
    private static Bitmap renderInBackground(final Activity activity, final boolean isKeyboardShow, final boolean isShouldBlurWatermark, final VideoQuality videoQuality, boolean isMainThread, final boolean applyDimFlag) throws InterruptedException {

        final long time1 = System.currentTimeMillis();
        // A one-element array lets the anonymous Runnable hand its bitmap back to this method.
        final Bitmap[] bitmap = {null};
        Looper myLooper = Looper.myLooper(), mainLooper = Looper.getMainLooper();
        Logger.log(">>>renderingInBackground", isMainThread + "<<");

            final CountDownLatch cdl = new CountDownLatch(1);
            final Handler mainHandler = new Handler(AppContext.getApplication().getMainLooper());
            // On the main thread the drawing runs at once: a post there would wait behind the latch.
            Runnable render = new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.log(">>>>>activity nulll","null<<<<<<<<<<<<<");

                    List<WindowInfo> windows = ScreenshotUtils.collectWindows(AppContext.getCurrentActivity());
                    // Screen size is the largest right and bottom among the aligned windows; with
                    // no windows both stay at MIN_VALUE, bitmap creation throws and the result
                    // stays null.
                    int screenWidth = Integer.MIN_VALUE;
                    int screenHeight = Integer.MIN_VALUE;
                    for (WindowInfo window : windows) {
                        if (window.bounds.right > screenWidth) {
                            screenWidth = window.bounds.right;
                        }
                        if (window.bounds.bottom > screenHeight) {
                            screenHeight = window.bounds.bottom;
                        }
                    }

                float videoQualityValue = videoQuality.getValue();
                // Capping the scale at width/250 keeps the bitmap at least 250px wide; e.g. width
                // 1080 with quality 2 gives scale 2 and 540px, quality 5 gives scale 4.32 and
                // 250px.
                float scale = Math.min((screenWidth / 250f), videoQualityValue);
                    Logger.log(">>videoQualityValue",scale+"<");

                    bitmap[0] = Bitmap.createBitmap((int) (screenWidth / scale), (int) (screenHeight / scale), Bitmap.Config.ARGB_8888);
                    boolean isKeyboardShown = ScreenshotUtils.isKeyboardShown(AppContext.getCurrentActivity(), isKeyboardShow);
                    ScreenshotUtils.drawAllWindows(windows, bitmap[0], isKeyboardShown, isShouldBlurWatermark, scale,applyDimFlag);
                } catch (Throwable e) {}
            finally {
                        cdl.countDown();
                }
                }
            };
            if (myLooper == mainLooper) render.run(); else mainHandler.post(render);
            // No timeout is set, so the caller blocks for as long as the main thread takes to
            // reach and run the render.
            cdl.await();
        final long time2 = System.currentTimeMillis();
        Logger.log("time2 - time1>>>>"," "+String.valueOf((time2-time1)));

        return bitmap[0];
    }

    /**
     * setAccessible lets private fields be read; the field is looked up on the runtime class of
     * from and its superclasses.
     */
    private static Object getFieldValue(String fieldName, Object from) throws IllegalAccessException, NoSuchFieldException {
        final Field field = findField(fieldName, from.getClass());
        field.setAccessible(true);
        return field.get(from);
    }

    /**
     * Calls GoogleMap.snapshot(callback, bitmap) by reflection on AppContext.getMapObject(); the
     * image arrives later through snapshotCallback, and failures are only printed.
     */
    private static void invokeGoogleSnapshot() {
        try {
            Class<?> snapshotReadyCallbackClass = Class.forName("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback");
            Method snapshot = Class.forName("com.google.android.gms.maps.GoogleMap").getDeclaredMethod("snapshot", snapshotReadyCallbackClass, Bitmap.class);
            snapshot.invoke(AppContext.getMapObject(), snapshotCallback, snapshotBitmap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Covers the bottom third of the screen in full-resolution pixels; e.g. height 1920 gives a
     * band from 1280 to 1920 with the label baseline at 1600.
     */
    private static void drawKeyboardPlaceholder(Bitmap screenshot, float scale) {
        Canvas placeholderCanvas = new Canvas(screenshot);
        placeholderCanvas.scale(1 / scale, 1 / scale);
        Paint placeholderPaint = new Paint();
        placeholderPaint.setStyle(Paint.Style.FILL);
        placeholderPaint.setColor(0xFF888888);
        placeholderPaint.setAlpha(150);

        placeholderCanvas.drawRect(0, ScreenMetrics.height() - (ScreenMetrics.height() / 3), ScreenMetrics.width(), ScreenMetrics.height(), placeholderPaint);
        //Draw some text
        Paint placeholderTextPaint = new Paint();
        placeholderTextPaint.setStyle(Paint.Style.FILL);
        placeholderTextPaint.setColor(0xFF000000);
        placeholderTextPaint.setAlpha(200);
        placeholderTextPaint.setTextSize(50);
        placeholderCanvas.drawText("Keyboard", ScreenMetrics.width() / 2 - 100, ScreenMetrics.height() - (ScreenMetrics.height() / 6), placeholderTextPaint);
    }

    /**
     * Depth-first search for targetView; on a hit it issues a yellow fill between the view's
     * window corners and sets the flag, which stops descent into groups visited afterwards. Only
     * each view's own visibility is checked, so views that are not VISIBLE are pruned with their
     * subtrees.
     */
    private static void drawMatchingViews(View parent, View targetView, AtomicBoolean isOnSavedView, Canvas windowCanvas) {
        if (parent == targetView) {
            Paint redLine = new Paint();
            redLine.setStyle(Paint.Style.FILL);
            redLine.setColor(0xFFFFFF00);

            final int[] viewPosition = new int[2];
            parent.getLocationInWindow(viewPosition);
            final int x1 = viewPosition[0] + parent.getWidth();
            final int y1 = viewPosition[1] + parent.getHeight();
            final int x0 = viewPosition[0];
            final int y0 = viewPosition[1];
            windowCanvas.drawRect(x1, y1, x0, y0, redLine);
            isOnSavedView.set(true);
        } else {
            if (parent.getVisibility() != View.VISIBLE) {
                return;
            }
            if (parent instanceof ViewGroup) {
                if (!isOnSavedView.get()) {
                    final ViewGroup group = (ViewGroup) parent;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        drawMatchingViews(group.getChildAt(i), targetView, isOnSavedView, windowCanvas);
                    }
                }
            }
        }

    }

    /**
     * For each TYPE_APPLICATION window, moves the first later TYPE_BASE_APPLICATION window of the
     * same activity to its index, so the base window is drawn first; e.g. [panel A, other, base A]
     * becomes [base A, panel A, other]. A panel whose context has no activity ends all reordering,
     * leaving the list as it is.
     */
    private static void reorderWindows(List<WindowInfo> windowInfos) {
        if (windowInfos.size() <= 1) return;
        // move the base application window of the same activity in front of the matching application window

        for (int i = 0; i < windowInfos.size() - 1; i++) {
            WindowInfo info = windowInfos.get(i);
            if (info.isPanel()) {

                Activity contextActivity = findActivity(info.getContext());
                if (contextActivity == null) return; // abort reorganizing windows

                for (int j = i + 1; j < windowInfos.size(); j++) {
                    WindowInfo applicationWindow = windowInfos.get(j);
                    if (applicationWindow.isApplicationWindow()) {
                        Activity applicationActivity = findActivity(applicationWindow.getContext());
                        if (applicationActivity == contextActivity) {
                            windowInfos.remove(applicationWindow);
                            windowInfos.add(i, applicationWindow);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats the keyboard as shown when the root view is taller than the visible display frame by
     * more than 100dp; e.g. at 480dpi a 1920px root with a 1200px frame differs by 720 > 300.
     * Returns false whenever the caller did not ask, the activity is null, or no root view is
     * found.
     */
    private static boolean isKeyboardShown(final Activity activity, final boolean isKeyboardShow) {
        if (!isKeyboardShow || activity == null) {
            return false;
        }

        if (keyboardThresholdPx == 0) {
            keyboardThresholdPx = Math.round(dpToPx(activity, 100));
        }


        final Rect displayFrame = new Rect();
        final View rootView = ScreenMetrics.getRootView(activity);
        if (rootView != null) {
            rootView.getWindowVisibleDisplayFrame(displayFrame);
            int heightDiff = rootView.getRootView().getHeight() - displayFrame.height();
            if (heightDiff > keyboardThresholdPx) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds each window's owning Window through the synthetic outer-instance field this$0 or else
     * mWindow, and masks it only when applyDimFlag is set and that Window has FLAG_SECURE. Returns
     * true if at least one window drew without throwing; keyboard and watermark bands come last so
     * they sit above every window.
     */
    private static boolean drawAllWindows(List<WindowInfo> windows, Bitmap screenshot, boolean isKeyboardShown, boolean shouldBlurWatermark, float scale, boolean applyDimFlag) {

        final long time1 = System.currentTimeMillis();
        boolean drawn = false;

        for (WindowInfo w : windows) {
            Object owner = ScreenMetrics.readField("this$0", w.getView());
            if(owner==null){
                owner = ScreenMetrics.readField("mWindow", w.getView());
            }
            boolean drawMasked;
            if (owner instanceof Window)
                drawMasked = applyDimFlag && (((Window) owner).getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE;
            else
                drawMasked = false;

            drawn |= drawWindow(w, screenshot, scale,drawMasked);
        }
        if (isKeyboardShown) {
            drawKeyboardPlaceholder(screenshot, scale);
        }


        if (shouldBlurWatermark) {
            drawWatermark(screenshot, scale);
        }

        final long time2 = System.currentTimeMillis();
        Logger.log("time2 - time1>da>>", " " + String.valueOf(time2 - time1));
        return drawn;
    }

    /**
     * Builds a dynamic proxy for the map snapshot callback interface; a call to onSnapshotReady
     * stores its first argument in snapshotBitmap and returns it, while calls with other method
     * names leave snapshotBitmap unchanged. Returns null when the interface cannot be loaded.
     */
    private static Object createSnapshotCallback() {
        Object proxy = null;
        try {
            Class<?> snapshotReadyCallbackClass = Class.forName("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback");
            proxy = Proxy.newProxyInstance(snapshotReadyCallbackClass.getClassLoader(), new Class[]{snapshotReadyCallbackClass}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    Object result = null;
                    try {
                        if (method.getName().equals("onSnapshotReady")) {
                            result = args[0];
                            snapshotBitmap = (Bitmap) result;
                        }

                    } catch (Exception e) {
                        Logger.log(">>>>>>in", e.toString() + "<");
                    }
                    Logger.log(">>>>>>in", String.valueOf(snapshotBitmap) + "int");
                    return result;
                }
            });
        } catch (Throwable throwable) {
            Logger.log("initgooglemap", throwable);

        }
        return proxy;
    }



}
