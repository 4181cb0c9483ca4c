/*
 * Shows or hides the soft keyboard 50 ms after the request. Each request wraps a task in a message
 * (what 23 or 24) sent to one main-looper handler, whose handleMessage runs the task. Tasks keep
 * only weak references, so a pending message never keeps a view or context alive, and a task whose
 * referent has been collected does nothing.
 */
package com.vk.core.util;

import com.vk.core.extensions.ContextExtKt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class KeyboardUtils {

    /**
     * Bound to the main looper, so every InputMethodManager call below runs on the UI thread
     * whatever thread the caller uses.
     */
    public static final KeyboardHandler handler = new KeyboardHandler(Looper.getMainLooper());

    /**
     * Unlike hideKeyboard, there is no null check here; a null view gives a task with an empty
     * reference, and its run() does nothing.
     */
    public static void showKeyboard(View v) {
        ShowKeyboardTask task = new ShowKeyboardTask(v);
        handler.sendMessageDelayed(handler.obtainMessage(23, task), 50); // 23: show keyboard
    }

    public static void hideKeyboard(@Nullable View v) {
        if (v == null) return;

        HideKeyboardTask task = new HideKeyboardTask(v);
        handler.sendMessageDelayed(handler.obtainMessage(24, task), 50); // 24: hide keyboard
    }

    /**
     * This overload hides the keyboard through the Activity behind the context, while the View
     * overload uses that view's own window token.
     */
    public static void hideKeyboard(Context context) {
        if (context == null) return;
        HideKeyboardTask task = new HideKeyboardTask(context);
        handler.sendMessageDelayed(handler.obtainMessage(24, task), 50); // 24: hide keyboard
    }

    public static final class ShowKeyboardTask implements Runnable {
        public final WeakReference<View> viewRef;
        public final WeakReference<ResultReceiver> receiverRef;
        public final int flags;

        public ShowKeyboardTask(View view) {
            viewRef = new WeakReference<>(view);
            // The reference always holds null, so showSoftInput receives no ResultReceiver and no
            // result is reported.
            receiverRef = new WeakReference<>(null);
            // SHOW_IMPLICIT marks the request as not directly made by the user.
            flags = InputMethodManager.SHOW_IMPLICIT;
        }

        @Override
        public void run() {
            final View v = viewRef.get();
            if (v != null) {
                handler.sendMessageDelayed(handler.obtainMessage(25), 100);

                // showSoftInput acts for the view that has input focus, so focus is requested
                // first.
                v.requestFocus();

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                ResultReceiver resultReceiver = receiverRef.get();
                imm.showSoftInput(v, flags, resultReceiver);
            }
        }
    }

    public static final class HideKeyboardTask implements Runnable {
        /**
         * These references are not final because each constructor replaces exactly one of them.
         * The other keeps an empty reference, which decides the branch run() takes.
         */
        public WeakReference<Context> contextRef = new WeakReference<>(null);
        public WeakReference<View> viewRef = new WeakReference<>(null);
        public final WeakReference<IBinder> binderRef = new WeakReference<>(null);

        public HideKeyboardTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        public HideKeyboardTask(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            IBinder binder = binderRef.get();
            Context context = contextRef.get();

            if (binder != null && context != null) {
                handler.sendMessageDelayed(handler.obtainMessage(25), 100);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binder, 0);
            }

            // The context branch returns in every case, so the view branch is reached only when no
            // context was given. A context that does not resolve to an Activity hides nothing.
            if (context != null) {

                Activity activity = ContextExtKt.toActivitySafe(context);

                if (activity == null)
                    return;

                handler.sendMessageDelayed(handler.obtainMessage(25), 100);

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The decor view's token names the activity's whole window, so the keyboard closes
                // whichever view had focus.
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

                return;
            }

            View view = viewRef.get();
            if (view != null) {
                handler.sendMessageDelayed(handler.obtainMessage(25), 100);

                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static final class KeyboardHandler extends Handler {

        private KeyboardHandler(Looper looper) {
            super(looper);
        }

        @NonNull
        @Override
        public String getMessageName(@NonNull Message message) {
            return super.getMessageName(message);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            Object obj = msg.obj;

            // Messages without an attached object are ignored.
            if (obj == null)
                return;

            // Only objects that are Runnable get run, so anything else attached to these codes is
            // skipped.
            if (what == 23 || what == 24) { // 23: show keyboard, 24: hide keyboard
                if (obj instanceof Runnable) {
                    ((Runnable) obj).run();
                }
            }
        }
    }
}
