package com.renmeza.zimmur.rx.view;

import android.app.Dialog;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.view.View;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;

/**
 * Click observables for views. Both overloads reject a null view when the observable is created.
 */
public class RxClick {
    /**
     * Create an observable of click events on {@code view}.
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
     * to free this reference.
     */
    @CheckResult
    @NonNull
    public static Observable<Void> clicks(@NonNull View view) {
        // A null view fails here, at creation, rather than later inside subscribe.
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new ZViewClickOnSubscribe(view));
    }

    /**
     * Create an observable of click events on {@code view}; {@code dialog}, if not null, is shown
     * on each click.
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
     * to free this reference.
     */
    @CheckResult
    @NonNull
    public static Observable<Void> clicksWithDialog(@NonNull View view, Dialog dialog) {
        // Only the view is checked. The dialog may be null, and then clicks just emit.
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new ZViewClickOnSubscribe(view, dialog));
    }
}
