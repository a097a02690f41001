@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs [block] undispatched under the thread context of [completion] and resumes [completion]
 * with its result or failure, unless the block suspends.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> startCoroutineUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // The block and every resume go through the continuation returned by the debug probe, never
    // through the raw completion.
    val completion0 = probeCoroutineCreated(completion)

    val result: Any?
    try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        // The value saved here is put back in finally, so it is restored before completion is
        // resumed, even if the block throws.
        try {
            result = (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion0)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw from the block or from the context switch becomes a failure result. The return
        // stops a second, success resume.
        completion0.resumeWith(Result.failure(e))
        return
    }

    // When the block suspends, it resumes completion itself later.
    if (result == COROUTINE_SUSPENDED) {
        return
    }

    completion0.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] undispatched with [coroutine] as its continuation and completes [coroutine] with the outcome.
 * Returns the unboxed state, or [COROUTINE_SUSPENDED] when the block suspends or the coroutine still waits for children.
 */
@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
internal fun <R, T> awaitUndispatched(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // A thrown exception is wrapped so makeCompletingOnce receives it like any other result.
        CompletedExceptionally(e)
    }

    if (result == COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val re = coroutine.makeCompletingOnce(result)

    // This marker is reported to the caller as COROUTINE_SUSPENDED.
    if (re === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }

    if (re is CompletedExceptionally) {
        throw re.cause
    }

    return re.unboxState()
}

/**
 * Like [awaitUndispatched], but when the failure is a [TimeoutCancellationException] raised for this same [coroutine],
 * the block's own result is returned, or its own failure is thrown.
 */
@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
internal fun <R, T> awaitUndispatchedChecked(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result == COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val re = coroutine.makeCompletingOnce(result)

    if (re === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }

    if (re is CompletedExceptionally) {
        val cause = re.cause
        // Only a TimeoutCancellationException whose coroutine is this very coroutine is unwrapped. Any other cause is rethrown.
        if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
            if (result is CompletedExceptionally) {
                throw result.cause
            }
            return result
        } else {
            throw cause
        }
    }

    return re.unboxState()
}
