// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric is not served here); not the real library.
// with(...) only keeps the kits: there is no Fabric backend to start.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric(kits);
    }
}
