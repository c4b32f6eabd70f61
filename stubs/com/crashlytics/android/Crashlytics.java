package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Stands in for Crashlytics (crash-report service), a Fabric kit that reports nothing here. */
public class Crashlytics extends Kit {
}
