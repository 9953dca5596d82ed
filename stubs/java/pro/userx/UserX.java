// Stand-in for the session-recording SDK's public facade (pro.userx): starts and configures the project's AppContext.
package pro.userx;

public class UserX {

    /**
     * Starts capture with the API key; the Application comes from AppContext.getApplication().
     */
    public static void init(String key) {
        AppContext.initialize(AppContext.getApplication(), key);
    }

    /**
     * Draws the keyboard placeholder over captured frames while the keyboard is open.
     */
    public static void setKeyboardRenderingEnabled(boolean isEnabled) {
        AppContext.setLayoutTracking(isEnabled);
    }

    /**
     * Records the user id as a client event of the current session (kept until a request exists).
     */
    public static void setUserId(String userId) {
        AppContext.addParam("USERX_USER_ID", "value", userId);
    }
}
