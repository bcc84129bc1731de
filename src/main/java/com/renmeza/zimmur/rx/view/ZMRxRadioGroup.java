package com.renmeza.zimmur.rx.view;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.widget.RadioGroup;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;

/**
 * Entry point for radio group signals. It emits 1L once on subscribe and again on every check
 * change.
 */
public class ZMRxRadioGroup {
    /**
     * Create an observable of the check-changed event on {@code view}.
     * <p>
     * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
     * to free this reference.
     * <p>
     * <em>Warning:</em> The created observable uses {@link RadioGroup#setOnCheckedChangeListener} to
     * observe group check change events. Only one observable can be used for a view at a time.
     * <p>
     * <em>Note:</em> A value will be emitted immediately on subscribe.
     */
    @CheckResult
    @NonNull
    public static Observable<Long> checkedChanges(@NonNull RadioGroup view) {
        // A null group fails at creation, not when it is later subscribed.
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new ZMRadioGroupCheckedChangeOnSubscribe(view));
    }

}
