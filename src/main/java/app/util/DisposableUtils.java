/*
 * Ties an Rx Disposable's lifetime to a web app view or to its hosting activity, and begins
 * writing a list to a Parcel by recording its size first.
 */
package app.util;

import android.app.Activity;
import android.os.Parcel;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.assetpacks.zzcd;
import com.vk.superapp.browser.internal.delegates.VkUiView;
import com.vk.superapp.browser.internal.utils.WebAppAutoDisposable$disposeOnActivityDestroy$1;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public final class DisposableUtils {

    public static zzcd assetPackHandler;

    public static final void disposeOnDestroyOf(VkUiView vkUiView, Disposable disposable) {
        Activity activityContext = vkUiView != null ? vkUiView.activity() : null;
        FragmentActivity activity = activityContext instanceof FragmentActivity ? (FragmentActivity) activityContext : null;
        if (vkUiView != null) {
            // The view's own disposable collection takes ownership of the subscription and
            // disposes it along with the view.
            vkUiView.getDisposables().add(disposable);
        } else if (activity != null) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                disposable.dispose();
            } else {
                activity.getApplication().registerActivityLifecycleCallbacks(new WebAppAutoDisposable$disposeOnActivityDestroy$1(activity, disposable));
            }
        }
    }

    /**
     * Writes the element count before returning the iterator. The caller must then write every
     * element in iteration order so a reader expecting that count stays aligned.
     */
    public static Iterator writeSizeAndIterate(List list, Parcel parcel) {
        int size = list.size();
        parcel.writeInt(size);
        return list.iterator();
    }
}
