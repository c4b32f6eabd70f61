/*
 * Base for dispatchers: holds the context used to start screens and whether launches need a new
 * task.
 */
package com.taldator.main.push.handler;

import android.content.Context;

public abstract class AbstractDispatcher implements IDispatcher {

    protected final boolean mIsNewTask;
    protected final Context mContext;

    public AbstractDispatcher(boolean isNewTask, Context context) {
        this.mIsNewTask = isNewTask;
        this.mContext = context;
    }
}
