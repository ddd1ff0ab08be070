/*
 * Extends FutureTask so that, once the future completes, the outcome is handed to its
 * BackgroundTask through deliverResult.
 */
package com.norsarix.task;

import com.common.lib.util.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class FutureImpl<Result> extends FutureTask<Result>
{
	final BackgroundTask task;

	FutureImpl(final BackgroundTask task, final Callable<Result> callable)
	{
		super(callable);
		this.task = task;
	}

	@Override
	protected void done()
	{
		try
		{
			// get does not block here because done runs after completion. A normal result is
			// dropped by deliverResult, since call has already posted it.
			task.deliverResult(get());
		}
		catch (InterruptedException e)
		{
			Logger.log(e.getMessage());	
		}
		catch (ExecutionException e)
		{
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		}
		catch (CancellationException e)
		{
			task.deliverResult(null);
		}
	}
}
