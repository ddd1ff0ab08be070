/*
 * Declares the cancellation, flag, lifecycle and readiness hooks that a running task is asked
 * about.
 */
package com.norsarix.task;

/**
 * 任务的状态回调，由BackgroundTask实现
 */
public interface TaskCallbacks
{
	boolean isCancelled();

	boolean onStartFlag();

	boolean onRetryFlag();

	boolean onEnabledFlag();

	void onStart();

	void onStop();

	void onAbort();

	boolean onReady();
}
