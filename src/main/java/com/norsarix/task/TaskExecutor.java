/*
 * Declares nothing beyond Executor. DEFAULT forwards each command to a cached thread pool, which
 * reuses idle threads and creates new ones when all are busy.
 */
package com.norsarix.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 并发执行任务的Executor，子类可注入BackgroundTask
 */
public abstract class TaskExecutor implements Executor
{
	/** 默认的线程池，后台线程不阻止进程退出 */
	public static final TaskExecutor DEFAULT = new TaskExecutor()
	{
		private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory()
		{
			@Override
			public Thread newThread(Runnable r)
			{
				// Every pool thread gets the same name, TaskExecutor.
				Thread t = new Thread(r, "TaskExecutor");
				t.setDaemon(true);
				return t;
			}
		});

		@Override
		public void execute(Runnable command)
		{
			pool.execute(command);
		}
	};
}
