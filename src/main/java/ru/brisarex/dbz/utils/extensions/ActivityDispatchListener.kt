/*
 * Adapts one stored target to four callback interfaces, and each method casts target to what it
 * needs: a one-argument function whose result must be a List, a no-argument function, an
 * EmailCheckPresenter, or a TaskCompletionSource. Only the interface in use must match target, or
 * the cast throws ClassCastException.
 */
package ru.brisarex.dbz.utils.extensions

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.zzm
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.auth.verification.email.EmailCheckPresenter

import io.reactivex.rxjava3.functions.Function

class ActivityDispatchListener(val target: Any) :
        Function<Any?, Any?>,
        com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate.Callback,
        Continuation<Any?, Any?>, OnCompleteListener<Any?> {
    override fun apply(t: Any?): Any {
        return (target as (Any?) -> Any?)(t) as List<*>
    }

    override fun onComplete(task: zzm<Any?>) {
        return (target as () -> Unit)()
    }

    override fun run(input: UiErrorData.Input) {
        return (target as EmailCheckPresenter).sakgpew_2?.showCustomError(input.sakgqri, isInputError = true) ?: Unit
    }

    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        // A task that failed without an exception leaves the source unset, and the trySet calls do
        // not throw if the source is already completed.
        if (task.isSuccessful) source.trySetResult(task.result) else if (task.exception != null) source.trySetException(task.exception!!)
        return null
    }
}
