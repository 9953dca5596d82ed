// Stand-in for the session-recording SDK's event kinds (pro.userx): what a TouchTask carries.
package pro.userx;

public enum EventType {
    CLICK, SWIPE, REDRAW
}
