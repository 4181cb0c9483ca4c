@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package okhttp3.logging

import intrinsics.CoroutineIntrinsics
import java.io.EOFException
import jobs.CoroutineJobs
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.internal.DispatchedContinuation
import okio.Buffer

/**
 * Returns true if the body in question probably contains human readable text. Uses a small sample
 * of code points to detect unicode control characters commonly used in binary file signatures.
 */
internal fun Buffer.isProbablyUtf8(): Boolean {
  try {
    val prefix = Buffer()
    // The sample is capped at 64 bytes, and the loop below reads at most 16 code points from it,
    // so large bodies cost the same as small ones.
    val byteCount = if (size < 64L) size else 64L
    copyTo(prefix, 0, byteCount)
    for (i in 0 until 16) {
      if (prefix.exhausted()) {
        break
      }
      val codePoint = prefix.readUtf8CodePoint()
      // Whitespace controls such as tab, newline and carriage return are allowed; any other
      // control character marks the body as binary.
      if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
        return false
      }
    }
    return true
  } catch (_: EOFException) {
    return false // Truncated UTF-8 sequence.
  }
}

/**
 * Gives up the current dispatcher's thread to other coroutines; on an unconfined dispatcher the
 * pending unconfined tasks are run instead.
 */
suspend fun yield(): Unit = suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
    val context = uCont.context
    // Throws if the job is already cancelled, before any dispatch happens.
    CoroutineJobs.ensureActive(context)
    // Without a dispatched continuation there is nothing to re-queue, so this returns without
    // suspending.
    val cont = CoroutineIntrinsics.intercepted(uCont) as? DispatchedContinuation<Unit> ?: return@sc Unit
    if (cont.dispatcher.isDispatchNeeded(context)) {
        cont._state = Unit
        cont.resumeMode = MODE_CANCELLABLE
        cont.dispatcher.dispatchYield(context, cont)
        return@sc COROUTINE_SUSPENDED
    }
    // Lets an unconfined dispatcher report itself through dispatcherWasUnconfined.
    val yieldContext = YieldContext()
    cont.dispatcher.dispatchYield(context + yieldContext, cont.apply {
        _state = Unit
        resumeMode = MODE_CANCELLABLE
    })
    if (yieldContext.dispatcherWasUnconfined) {
        val eventLoop = ThreadLocalEventLoop.eventLoop
        // Nothing else is queued, so this continues without suspending.
        if (eventLoop.isUnconfinedQueueEmpty) return@sc Unit
        if (eventLoop.isUnconfinedLoopActive) {
            cont._state = Unit
            cont.resumeMode = MODE_CANCELLABLE
            eventLoop.dispatchUnconfined(cont)
            return@sc COROUTINE_SUSPENDED
        }
        // No active unconfined loop: run this continuation and drain the queue right here
        eventLoop.incrementUseCount(unconfined = true)
        try {
            cont.run()
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (e: Throwable) {
            cont.handleFatalException(e, null)
        } finally {
            // Runs even if the drain throws, so the use count stays balanced.
            eventLoop.decrementUseCount(unconfined = true)
        }
        return@sc Unit
    }
    COROUTINE_SUSPENDED
}
