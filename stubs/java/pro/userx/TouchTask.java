// Stand-in for the session-recording SDK's queued task (pro.userx): a click, swipe or redraw for the workers.
package pro.userx;

import android.view.MotionEvent;

import pro.userx.server.model.request.ActivityRequest;

public class TouchTask {
    private final ActivityRequest request;
    private final EventType type;
    private MotionEvent downEvent;
    private MotionEvent upEvent;
    private long downTime;
    private long upTime;
    private ViewHit viewHit;

    /**
     * A click: the down event, the time of the click and the view hit.
     */
    public TouchTask(ActivityRequest request, EventType type, MotionEvent downEvent, long downTime, ViewHit viewHit, boolean keyboardVisible) {
        this(request, type, downTime, keyboardVisible);
        this.downEvent = downEvent;
        this.viewHit = viewHit;
    }

    /**
     * A swipe: both events with their times and the view hit.
     */
    public TouchTask(ActivityRequest request, EventType type, MotionEvent downEvent, MotionEvent upEvent, long downTime, long upTime, ViewHit viewHit, boolean keyboardVisible) {
        this(request, type, downEvent, downTime, viewHit, keyboardVisible);
        this.upEvent = upEvent;
        this.upTime = upTime;
    }

    /**
     * A redraw at the given time. The keyboard state is not kept: the capture reads it itself.
     */
    public TouchTask(ActivityRequest request, EventType type, long time, boolean keyboardVisible) {
        this.request = request;
        this.type = type;
        this.downTime = time;
    }

    public ActivityRequest getRequest() {
        return request;
    }

    public EventType getType() {
        return type;
    }

    public MotionEvent getDownEvent() {
        return downEvent;
    }

    public MotionEvent getUpEvent() {
        return upEvent;
    }

    public long getDownTime() {
        return downTime;
    }

    public long getUpTime() {
        return upTime;
    }

    public ViewHit getViewHit() {
        return viewHit;
    }
}
