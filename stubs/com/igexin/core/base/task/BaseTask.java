package com.igexin.core.base.task;

/** Stands in for the Getui push SDK's BaseTask: the base of a push task (PushResponse extends it). */
public abstract class BaseTask {
}
