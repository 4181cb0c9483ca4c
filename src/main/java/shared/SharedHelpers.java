/*
 * Collects unrelated static helpers in one class that also implements two interfaces through a
 * shared INSTANCE. The coroutine helpers look up the Job in a CoroutineContext and then cancel it,
 * await it or check whether it is still active. The other helpers check array slots for null,
 * write a list size to a parcel and rank small integer codes against each other.
 */
package shared;

import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zznh;
import com.google.android.gms.measurement.internal.zzbi;
import com.google.android.gms.measurement.internal.zzfg;
import com.vk.superapp.bridges.SuperappPurchasesBridge;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;

public final class SharedHelpers implements zzfg, SuperappPurchasesBridge {
    public static final SharedHelpers INSTANCE = new SharedHelpers();

    /**
     * Follows the Kotlin suspend convention: if join suspends, COROUTINE_SUSPENDED is returned so
     * the caller suspends too; otherwise join finished at once and Unit is returned.
     */
    public static final Object cancelAndJoin(Job job, Continuation continuation) {
        job.cancel(null);
        Object result = job.join(continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    /**
     * Checks only the first count slots; the message names the first null index, for example "at
     * index 2".
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
            }
        }
    }

    public static final void ensureActive(CoroutineContext context) {
        // A context without a Job never throws here; only an inactive Job does.
        Job job = context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final Job getJob(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
        }
        return job;
    }

    public static final boolean isActive(CoroutineContext context) {
        Job job = context.get(Job.Key);
        // A context with no Job counts as active.
        return job != null ? job.isActive() : true;
    }

    // Writes the list size to the parcel and returns an iterator over the list.
    public static Iterator writeSizeAndIterate(List list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    public static boolean isCodeTwoThreeOrSeven(int code) {
        return code == 2 || code == 7 || code == 3;
    }

    /**
     * Returns true when current outranks other: 5 beats any other code, 6 beats all but 5 and 6, 4
     * beats all but 4, 3 beats 1, 2, 7 and 8, and 2 beats 1 and 8. Example: (3, 7) is true, while
     * (2, 3) and (5, 5) are false.
     */
    public static boolean takesPrecedence(int current, int other) {
        if (current == 5) {
            if (other != 5) {
                return true;
            }
            current = 5;
        }
        if (current == 6) {
            if (other != 6 && other != 5) {
                return true;
            }
            current = 6;
        }
        if (current == 4 && other != 4) {
            return true;
        }
        if (current == 3 && (other == 2 || other == 7 || other == 1 || other == 8)) {
            return true;
        }
        return current == 2 && (other == 1 || other == 8);
    }

    @Override
    public Object zza() {
        List flagList = zzbi.zzcv_2;
        return ((zznh) zzne.zza.get()).zzq();
    }
}
