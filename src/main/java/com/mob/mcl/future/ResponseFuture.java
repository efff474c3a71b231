/*
 * Blocks callers until a single response arrives: readers wait on a one-shot latch and then read
 * the stored message, so a producer must set response before counting the latch down. Cancellation
 * is not supported.
 */
package com.mob.mcl.future;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public class ResponseFuture implements Future {
	final CountDownLatch latch = new CountDownLatch(1);
	final AtomicReference<TcpMessage> response = new AtomicReference<TcpMessage>();

	/**
	 * Timeout and interruption both leave through sneakyThrow, so callers receive TimeoutException
	 * or InterruptedException without it being declared.
	 */
	public TcpMessage awaitResult(long timeout, TimeUnit unit) {
		try {
			if (latch.await(timeout, unit)) {
				return response.get();
			}
			throw new TimeoutException("tcp get msg timeout");
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	public boolean cancel(boolean mayInterruptIfRunning) {
		return false;
	}

	public boolean isCancelled() {
		return false;
	}

	public boolean isDone() {
		return latch.getCount() == 0;
	}

	public Object get() {
		try {
			latch.await();
			return response.get();
		} catch (InterruptedException e) {
			throw sneakyThrow(e);
		}
	}

	public Object get(long timeout, TimeUnit unit) {
		return awaitResult(timeout, unit);
	}

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Returning RuntimeException lets callers write throw sneakyThrow(e), which the compiler
		// treats as ending the method.
		throw (T) thrown;
	}
}
