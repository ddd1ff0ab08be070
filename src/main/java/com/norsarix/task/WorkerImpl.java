/*
 * Acts as the Callable that a BackgroundTask's FutureTask runs. It marks the task started so
 * FutureImpl.done will not post again, lowers the thread priority, and posts the result of
 * doInBackground.
 */
package com.norsarix.task;

import android.os.Process;

class WorkerImpl<Params, Result> extends BackgroundTask.WorkerCallable<Params, Result>
{
	final BackgroundTask task;

	WorkerImpl(final BackgroundTask task)
	{
		this.task = task;
	}

	@Override
	public Result call() throws Exception
	{
		task.mWorkerStarted.set(true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return (Result) task.postResult(task.doInBackground(this.params));
	}
}
