// Stand-in for the session-recording SDK's video quality (pro.userx.server.model.response): the value divides the screen size of a frame.
package pro.userx.server.model.response;

public enum VideoQuality {
    LOW(6), MEDIUM(4), HIGH(2);

    private final int value;

    VideoQuality(int value) {
        this.value = value;
    }

    /**
     * Scale divisor of captured frames (capped so a frame stays at least 250 px wide).
     */
    public int getValue() {
        return value;
    }
}
