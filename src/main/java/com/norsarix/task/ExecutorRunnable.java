/*
 * Wraps a runnable so that a queue can hold it and forward it later.
 */
package com.norsarix.task;

/**
 * 在队列中轮到时，把runnable交给TaskExecutor；未注入TaskExecutor时在当前线程执行
 */
class ExecutorRunnable implements Runnable
{
	final TaskExecutor executor;
	final Runnable runnable;

	ExecutorRunnable(final TaskExecutor executor, final Runnable runnable)
	{
		this.executor = executor;
		this.runnable = runnable;
	}

	@Override
	public void run()
	{
		// With no executor, the runnable runs inline on whichever thread called run.
		if (executor != null)
		{
			executor.execute(runnable);
		}
		else
		{
			runnable.run();
		}
	}
}
