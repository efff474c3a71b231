/*
 * Checks ResponseFuture by hand. The test sets the response field and counts down the latch as a
 * reader would, after which both forms of get return that same message. cancel is refused, and a
 * timed get with nothing released throws TimeoutException with a fixed message.
 */
package com.mob.mcl.future;

import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class ResponseFutureTest {

    @Test
    public void releasedResponseIsWhatGetReturnsAndCancelIsRefused() {
        ResponseFuture future = new ResponseFuture();
        assertFalse(future.cancel(true));
        TcpMessage message = new TcpMessage();
        future.response.set(message);
        future.latch.countDown();
        assertSame(message, future.get());
        assertSame(message, future.get(1, TimeUnit.MILLISECONDS));
    }

    @Test
    public void getWithTimeoutThrowsWhenNothingWasReleased() {
        try {
            new ResponseFuture().get(50, TimeUnit.MILLISECONDS);
            fail("no timeout");
        } catch (Exception e) {
            assertTrue(e instanceof TimeoutException);
            assertEquals("tcp get msg timeout", e.getMessage());
        }
    }
}
