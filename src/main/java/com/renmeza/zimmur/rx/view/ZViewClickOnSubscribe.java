/*
 * Adapts a View's click listener into an observable that emits null for each click while
 * subscribed. An optional dialog is shown before each emission. Unlike the radio-group adapter,
 * nothing is emitted at subscribe time.
 */
package com.renmeza.zimmur.rx.view;

import android.app.Dialog;
import android.view.View;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class ZViewClickOnSubscribe implements Observable.OnSubscribe<Void> {
    final View view;
    /**
     * This field may stay null when the one-argument constructor is used, and the click handler
     * checks for that case.
     */
    Dialog dialog;

    ZViewClickOnSubscribe(View view) {
        this.view = view;
    }

    ZViewClickOnSubscribe(View view, Dialog dialog) {
        this(view);
        this.dialog = dialog;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        Preconditions.checkUiThread();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!subscriber.isUnsubscribed()) {
                    // The dialog is shown before onNext, so subscribers run with it already
                    // visible.
                    if (dialog != null) {
                        dialog.show();
                    }
                    subscriber.onNext(null);
                }
            }
        };
        // This overwrites any existing click listener on the view, so only the latest subscription
        // receives clicks.
        view.setOnClickListener(listener);

        // Unsubscribing clears the click listener on the main thread, which releases the view's
        // hold on this subscriber.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                view.setOnClickListener(null);
            }
        });

    }
}
