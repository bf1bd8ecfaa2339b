// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric is not served here); not the real library.
// A kit is one SDK part handed to Fabric.with(...).
package io.fabric.sdk.android;

public abstract class Kit {
}
