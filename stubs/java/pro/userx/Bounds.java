// Stand-in for the session-recording SDK's view bounds (pro.userx): screen rectangle of a touched view.
package pro.userx;

import com.google.gson.annotations.SerializedName;

public class Bounds {
    @SerializedName("left") private int left;
    @SerializedName("top") private int top;
    @SerializedName("right") private int right;
    @SerializedName("bottom") private int bottom;

    public Bounds() {
    }

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
