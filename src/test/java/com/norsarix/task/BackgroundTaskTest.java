/*
 * Tests BackgroundTask's threading. RecordingTask logs each callback, noting whether it ran on the
 * main looper. Its worker blocks on the proceed latch, so the test decides when doInBackground
 * returns. idleUntil sleeps and runs the main looper until enough events are logged. The tests
 * cover the order and threads of callbacks, cancellation, a second execute, and the static
 * execute.
 */
package com.norsarix.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

	static class RecordingTask extends BackgroundTask<String, Integer, String> {
		final List<String> events = new ArrayList<String>();
		final CountDownLatch proceed = new CountDownLatch(1);
		/**
		 * Volatile because the worker thread writes it and the test thread reads it.
		 */
		volatile Thread workerThread;

		@Override
		protected void onPreExecute() {
			events.add("pre:" + Thread.currentThread().getName());
		}

		@Override
		protected String doInBackground(String... params) {
			workerThread = Thread.currentThread();
			publishProgress(50);
			try {
				// After a 5-second timeout await returns anyway, so a task nobody releases still
				// finishes.
				proceed.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// An interrupted wait ends the work with a null result.
				return null;
			}
			return params[0].toUpperCase();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			events.add("progress:" + values[0] + ":" + isMain());
		}

		@Override
		protected void onPostExecute(String result) {
			events.add("post:" + result + ":" + isMain());
		}

		@Override
		protected void onCancelled(String result) {
			events.add("cancelled:" + isMain());
		}

		boolean isMain() {
			return Looper.myLooper() == Looper.getMainLooper();
		}
	}

	/**
	 * Returns silently at the 5000 ms deadline, and the test's own assertions report the
	 * shortfall.
	 */
	private static void idleUntil(List<String> events, int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (events.size() < count && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			// Posted progress, result and cancel callbacks only run when the main looper idles.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void executeRunsWorkOffTheMainThreadAndDeliversOnIt() throws Exception {
		RecordingTask task = new RecordingTask();
		task.execute("deal");
		// onPreExecute has run on the calling thread by the time execute returns.
		assertEquals("pre:" + Thread.currentThread().getName(), task.events.get(0));
		idleUntil(task.events, 2);
		task.proceed.countDown();
		idleUntil(task.events, 3);
		assertNotSame(Looper.getMainLooper().getThread(), task.workerThread);
		assertEquals("progress:50:true", task.events.get(1));
		assertEquals("post:DEAL:true", task.events.get(2));
		assertEquals("DEAL", task.get());
	}

	@Test
	public void cancelDeliversOnCancelledInsteadOfTheResult() throws Exception {
		RecordingTask task = new RecordingTask();
		task.execute("deal");
		idleUntil(task.events, 2);
		// cancel(false) does not interrupt the worker. It finishes once released, and onCancelled
		// replaces onPostExecute.
		task.cancel(false);
		task.proceed.countDown();
		idleUntil(task.events, 3);
		assertEquals("cancelled:true", task.events.get(2));
		assertTrue(task.isCancelled());
	}

	@Test(expected = IllegalStateException.class)
	public void aTaskRunsOnlyOnce() {
		RecordingTask task = new RecordingTask();
		// Released beforehand so the first run does not wait out the 5-second timeout.
		task.proceed.countDown();
		task.execute("a");
		task.execute("b");
	}

	@Test
	public void staticExecuteRunsTheRunnableOffTheCaller() throws Exception {
		final CountDownLatch ran = new CountDownLatch(1);
		// A one-element array lets the anonymous Runnable hand back its thread, since captured
		// locals must be effectively final.
		final Thread[] where = new Thread[1];
		BackgroundTask.execute(new Runnable() {
			@Override
			public void run() {
				where[0] = Thread.currentThread();
				ran.countDown();
			}
		});
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertNotSame(Thread.currentThread(), where[0]);
	}
}
