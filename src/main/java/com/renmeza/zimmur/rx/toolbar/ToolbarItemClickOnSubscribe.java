/*
 * Turns a Toolbar's menu-item clicks into an RxJava stream. Subscribing installs a click listener
 * that forwards each item to the subscriber, and unsubscribing removes that listener again.
 * Subscription has to happen on the main thread.
 */
package com.renmeza.zimmur.rx.toolbar;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * Emits each menu item clicked on the toolbar.
 */
final class ToolbarItemClickOnSubscribe implements Observable.OnSubscribe<MenuItem> {
    final Toolbar view;

    ToolbarItemClickOnSubscribe(Toolbar view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super MenuItem> subscriber) {
        // Throws when called off the main thread, because both the listener and its later removal
        // touch the view.
        Preconditions.checkUiThread();

        Toolbar.OnMenuItemClickListener listener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(item);
                }
                // Every click is reported as handled, whether or not it was emitted.
                return true;
            }
        };
        // This replaces any listener already on the toolbar, so only the latest subscription
        // receives clicks.
        view.setOnMenuItemClickListener(listener);

        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                // MainThreadSubscription runs this on the main thread, and afterwards the toolbar
                // has no click listener at all.
                view.setOnMenuItemClickListener(null);
            }
        });
    }
}
