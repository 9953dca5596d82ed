// Stand-in for the session-recording SDK's network kinds (pro.userx.server.model.request): from NetworkInfo.getTypeName().
package pro.userx.server.model.request;

public enum NetworkType {
    WIFI, MOBILE, OTHER, NONE;

    /**
     * "WIFI" and "MOBILE" (any case) map to themselves, null to NONE, any other name to OTHER.
     */
    public static NetworkType fromValue(String typeName) {
        if (typeName == null) return NONE;
        if (typeName.equalsIgnoreCase("WIFI")) return WIFI;
        if (typeName.equalsIgnoreCase("MOBILE")) return MOBILE;
        return OTHER;
    }
}
