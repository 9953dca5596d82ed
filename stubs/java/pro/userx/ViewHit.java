// Stand-in for the session-recording SDK's touch target (pro.userx): the view found under a click or swipe.
package pro.userx;

import com.google.gson.annotations.SerializedName;

public class ViewHit {
    @SerializedName("path") private String path;
    @SerializedName("className") private String className;
    @SerializedName("label") private String label;
    @SerializedName("notClickable") private boolean notClickable;
    @SerializedName("scrolled") private boolean scrolled;
    @SerializedName("bounds") private Bounds bounds;
    @SerializedName("index") private int index;

    public ViewHit(String path, String className, String label, boolean notClickable, boolean scrolled, Bounds bounds, int index) {
        this.path = path;
        this.className = className;
        this.label = label;
        this.notClickable = notClickable;
        this.scrolled = scrolled;
        this.bounds = bounds;
        this.index = index;
    }

    /**
     * A hit names the class of the view found; the starting value has none.
     */
    public boolean isEmpty() {
        return className == null || className.isEmpty();
    }

    public boolean isNotClickable() {
        return notClickable;
    }

    public String getPath() {
        return path;
    }

    public String getClassName() {
        return className;
    }

    public String getLabel() {
        return label;
    }
}
