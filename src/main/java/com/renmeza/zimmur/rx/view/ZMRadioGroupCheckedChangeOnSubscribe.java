/*
 * Adapts a RadioGroup into an observable that emits 1L once at subscribe time and again on each
 * checked change. The value is always 1L, so it signals only that a change happened, not which id
 * is checked. Subscribing installs the group's single listener, and unsubscribing removes it.
 */
package com.renmeza.zimmur.rx.view;

import android.widget.RadioGroup;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class ZMRadioGroupCheckedChangeOnSubscribe implements Observable.OnSubscribe<Long> {
    final RadioGroup view;

    public ZMRadioGroupCheckedChangeOnSubscribe(RadioGroup view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super Long> subscriber) {
        // Throws when called off the main thread, because the listener must be installed and
        // removed on the UI thread.
        Preconditions.checkUiThread();

        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This guard stops events from being delivered after unsubscription and before the
                // listener is cleared.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(1L);
                }
            }
        };

        // This replaces any listener already set on the group, so a second subscription silences
        // the first.
        view.setOnCheckedChangeListener(listener);

        // MainThreadSubscription runs onUnsubscribe on the main thread, so the listener is cleared
        // on the same thread that set it.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                view.setOnCheckedChangeListener(null);
            }
        });

        // Emit value on subscription.
        subscriber.onNext(1L);
    }
}
