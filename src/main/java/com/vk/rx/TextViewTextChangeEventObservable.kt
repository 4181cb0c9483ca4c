package com.vk.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Text edits of [view] as a stream: the current text on subscribe, then one event per change.
 * Subscribe on the main thread; disposing removes the watcher from the view.
 */
class TextViewTextChangeEventObservable(private val view: TextView) : Observable<TextViewTextChangeEvent>() {

    override fun subscribeActual(observer: Observer<in TextViewTextChangeEvent>) {
        val watcher = Watcher(view, observer)
        observer.onSubscribe(watcher)
        view.addTextChangedListener(watcher)
        observer.onNext(TextViewTextChangeEvent(view.text))
    }

    private class Watcher(
        private val view: TextView,
        private val observer: Observer<in TextViewTextChangeEvent>
    ) : MainThreadDisposable(), TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(TextViewTextChangeEvent(s))
            }
        }

        override fun afterTextChanged(s: Editable) = Unit

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
