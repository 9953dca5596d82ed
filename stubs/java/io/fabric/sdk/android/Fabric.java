// Stand-in for Fabric (io.fabric.sdk.android.Fabric): with() only logs the kits; nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private Fabric() {}

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) Log.i("Fabric", "kit " + kit.getClass().getSimpleName() + " (stand-in, sends nothing)");
        return new Fabric();
    }
}
