package io.fabric.sdk.android;

/** Stands in for Fabric's Kit: one service that {@link Fabric} starts. */
public abstract class Kit {
}
