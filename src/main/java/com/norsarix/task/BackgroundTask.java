/*
 * Runs doInBackground off the calling thread and delivers progress and the result to the main
 * thread. executeOn runs onPreExecute on the caller, stores the params in the worker, and hands
 * the FutureTask, wrapped together with the injected TaskExecutor, to an Executor. WorkerImpl.call
 * marks the worker started, runs doInBackground and posts its result through the shared
 * main-thread handler, which then calls onPostExecute or onCancelled. FutureImpl.done posts a
 * result only when the worker never started, so a task cancelled before it runs still reaches
 * onCancelled once. Each instance can be executed only once.
 */
package com.norsarix.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 异步任务包装的基类
 */
public abstract class BackgroundTask<Params, Progress, Result> implements TaskCallbacks
{
	// ########################################
	// STATIC PROPERTIES
	// ########################################
	/** 用于处理消息，post到主线程中的结果和进度等 **/
	private static final int MSG_POST_RESULT = 1;
	private static final int MSG_POST_PROGRESS = 2;

	/** 所有任务共享的主线程handler */
	private static final MainHandler sHandler = new MainHandler();

	/**串行化的Executor*/
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	// ########################################
	// PROPERTIES
	// ########################################
	/**当前task的TaskExecutor*/
	private TaskExecutor mExecutor;

	/** 标识当前Task是否被执行 */
	private volatile boolean mTaskInvoked = false;

	/** 标识当前取消状态 */
	private final AtomicBoolean mCancelled = new AtomicBoolean();

	/** 标示任务开始 */
	final AtomicBoolean mWorkerStarted = new AtomicBoolean();

	/** 异步Callable,call方法默认调用postResult*/
	private final WorkerCallable<Params, Result> mWorker = new WorkerImpl<Params, Result>(this);

	/** 异步Future,FutureTask:实现执行任务的基本方法 */
	private final FutureTask<Result> mFuture = new FutureImpl<Result>(this, mWorker);

	//getter and setter
	/**
	 * 返回并发TaskExecutor,未注入时为null
	 * 
	 * @return TaskExecutor的子类
	 */
	public TaskExecutor getExecutor()
	{
		return mExecutor;
	}

	/**
	 * 注入并发TaskExecutor;
	 * 
	 * @param executor
	 *            任何继承TaskExecutor的TaskExecutor
	 */
	public void setExecutor(TaskExecutor executor)
	{
		mExecutor = executor;
	}

	// ########################################
	// IMPLEMENTED METHODS
	// ########################################

	/**
	 * 处理doInBackground 结果r
	 * @param result
	 */
	void deliverResult(Result result)
	{
    	//标示再没有调用call方法之前已执行取消任务,对应if(mWorkerStarted.get())
		if (!mWorkerStarted.get())
		{
			// Reached only when call never ran, for example after a cancel before the executor
			// picked the task up: done catches CancellationException and passes null, which is
			// posted so that finish calls onCancelled(null). When call did run, it has already
			// posted the result.
			postResult(result);
		}
	}
	
	/**
	 * 基于sHandler,将结果r传送到主线程中来最终结束任务,失败{@code onCancelled()}
	 * @param r
	 * @return result
	 */
	Result postResult(Result r)
	{
		//查看MainHandler
		Message message = sHandler.obtainMessage(MSG_POST_RESULT, new ResultHolder<Result>(this, r));
		// sendToTarget only queues the message on the main looper, so finish runs later on the
		// main thread, not inside this call.
		message.sendToTarget();
		// Returned so that WorkerImpl.call can hand the same value to the FutureTask for get.
		return r;
	}

	// ########################################
	// PUBLIC
	// ########################################

	// ********** CALLBACKS **********
	/**
	 * 执行在UI线程中,before doInBackground
	 */
	protected void onPreExecute()
	{
	}

	/**
	 * 执行在UI线程中,doInBackground方法结束 ,post成功
	 * 
	 * @param result
	 *            doInBackground的result
	 */
	protected void onPostExecute(Result result)
	{
	}

	/**
	 * publishProgress时候调用
	 */
	protected void onProgressUpdate(Progress... values)
	{
	}

	/**
	 * cancel(true),调用onCancelledDefault
	 * 
	 * @param result 一般为null
	 */
	protected void onCancelled(Result result)
	{
		// A subclass that overrides this without calling super skips onCancelledDefault.
		onCancelledDefault();
	}

	/** 提供一个子类重写的空实现(例如:清除内存等) */
	protected void onCancelledDefault()
	{
	}

	@Override
	public final boolean isCancelled()
	{
		return mCancelled.get();
	}

	public final boolean cancel(boolean mayInterruptIfRunning)
	{
		// Set before the future is cancelled so that finish, which checks isCancelled, still
		// chooses onCancelled even if doInBackground has already posted its result.
		mCancelled.set(true);
		return mFuture.cancel(mayInterruptIfRunning);
	}

	// ********** TASK CALLBACKS **********

	@Override
	public boolean onStartFlag()
	{
		return false;
	}

	@Override
	public boolean onRetryFlag()
	{
		return false;
	}

	@Override
	public boolean onEnabledFlag()
	{
		return true;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onStop()
	{
	}

	/** 中断任务 */
	@Override
	public void onAbort()
	{
		cancel(true);
	}

	@Override
	public boolean onReady()
	{
		return false;
	}

	// ********** EXECUTE **********

	/**
	 * 等待doInBackground 返回最终结果
	 * 
	 * @return doInBackground计算结果
	 * @throws InterruptedException
	 *             运行中断
	 * @throws ExecutionException
	 *             任务执行抛出错误
	 */
	public final Result get() throws InterruptedException, ExecutionException
	{
		return mFuture.get();
	}

	/**
	 * 等待doInBackground 返回最终结果
	 * 
	 * @param timeout
	 *            最长等待时间
	 * @param unit
	 *            时间单元(TimeUnit.MILLISECONDS)
	 * @return result
	 * @throws InterruptedException
	 *             运行中断
	 * @throws ExecutionException
	 *             任务执行抛出错误
	 * @throws TimeoutException
	 *             执行超时
	 */
	public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException
	{
		return mFuture.get(timeout, unit);
	}

	/**
	 * 基于SERIAL_EXECUTOR执行
	 * 
	 * @param params
	 *            params参数,在doInBackground方法之前
	 * @return 当前异步任务
	 */
	public final BackgroundTask<Params, Progress, Result> execute(final Params... params)
	{
		return executeOn(SERIAL_EXECUTOR, params);
	}

	/**
	 * Must be called once per instance, because a second call throws IllegalStateException before
	 * any callback runs.
	 */
	public final BackgroundTask<Params, Progress, Result> executeOn(final Executor executor, final Params... params)
	{
		// 防止二次执行
		if (mTaskInvoked)
		{
			throw new IllegalStateException("Cannot execute task: the task is already executed.");
		}
		else
		{
			mTaskInvoked = true;
		}

		// Runs synchronously on the calling thread before anything is queued, so it completes
		// before doInBackground starts.
		onPreExecute();

		// 赋值给mWorker,然后使用mFuture执行任务
		mWorker.params = params;
		// mExecutor is null if setExecutor was never called, and it is passed to ExecutorRunnable
		// as it is.
		executor.execute(new ExecutorRunnable(mExecutor, mFuture));

		return this;
	}

	/**
	 * 基于TaskExecutor.DEFAULT执行一个runnable
	 * 
	 * @param runnable
	 */
	public static void execute(final Runnable runnable)
	{
		executeOn(runnable, TaskExecutor.DEFAULT);
	}

	/**
	 * 基于参数executor执行runnable
	 * 
	 * @param runnable
	 *            runnable实际执行类
	 * @param executor
	 *            执行Executor
	 */
	public static void executeOn(final Runnable runnable, final TaskExecutor executor)
	{
		// The runnable is queued on SERIAL_EXECUTOR just like tasks, wrapped in the same
		// ExecutorRunnable together with the given TaskExecutor.
		SERIAL_EXECUTOR.execute(new ExecutorRunnable(executor, runnable));
	}

	/**
	 * 更新进度,会调用{@code onProgressUpdate}方法.
	 * 
	 * 可以在{@code doInBackground}中多次调用.
	 * 
	 * @param values 进度参数
	 */
	protected final void publishProgress(final Progress... values)
	{
		// Progress sent after a cancel is dropped here, but progress already queued is still
		// delivered by the handler.
		if (!isCancelled())
		{
			Message message = sHandler.obtainMessage(MSG_POST_PROGRESS, new ResultHolder<Progress>(this, values));
			message.sendToTarget();
		}
	}

	// ********** PRIVATE **********

	private void finish(Result result)
	{
		// Runs on the main thread from MainHandler, so a cancel at any moment before this check
		// turns the result into an onCancelled call.
		if (isCancelled())
		{
			onCancelled(result);
		}
		else
		{
			onPostExecute(result);
		}
	}
	
	/** 复杂异步任务执行在子线程*/
	protected abstract Result doInBackground(Params... params);

	
	private static class ResultHolder<Data>
	{
		/** 承载一个异步任务 */
		final BackgroundTask task;

		/**data-参数*/
		final Data[] data;

		/**
		 * A result arrives as a one-element array and is read back as data[0], while progress
		 * keeps the whole values array.
		 */
		ResultHolder(final BackgroundTask task, final Data... data)
		{
			this.task = task;
			this.data = data;
		}
	}

	/** 主线程handler,分发结果和进度 */
	private static class MainHandler extends Handler
	{
		private MainHandler()
		{
			// Bound to the main looper so that handleMessage runs on the main thread, whichever
			// thread sent the message.
			super(Looper.getMainLooper());
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			ResultHolder holder = (ResultHolder) msg.obj;

			switch (msg.what)
			{
			case MSG_POST_RESULT:
				holder.task.finish(holder.data[0]);
				break;

			case MSG_POST_PROGRESS:
				holder.task.onProgressUpdate(holder.data);
				break;
			}
		}
	}

	/** 带参数的Callable */
	abstract static class WorkerCallable<Params, Result> implements Callable<Result>
	{
		/**
		 * Set by executeOn before the future is queued, and read in call.
		 */
		Params[] params;
	}
}
