/*
 * Each submitted runnable is wrapped so that its finally block starts the next one. Tasks
 * therefore run one after another on DEFAULT's pool, even when one of them throws.
 */
package com.norsarix.task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * 串行Executor：按提交顺序在后台线程中一次执行一个runnable
 */
class SerialExecutor implements Executor
{
	private final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
	private Runnable mActive;

	@Override
	public synchronized void execute(final Runnable r)
	{
		mTasks.offer(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					r.run();
				}
				finally
				{
					scheduleNext();
				}
			}
		});
		// Only an idle executor starts work here. While mActive is set, the running task's finally
		// block picks up the new one.
		if (mActive == null)
		{
			scheduleNext();
		}
	}

	protected synchronized void scheduleNext()
	{
		// Polling null leaves mActive null, which marks the queue idle for the next execute.
		if ((mActive = mTasks.poll()) != null)
		{
			TaskExecutor.DEFAULT.execute(mActive);
		}
	}
}
