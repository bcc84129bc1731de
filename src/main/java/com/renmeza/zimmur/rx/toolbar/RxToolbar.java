package com.renmeza.zimmur.rx.toolbar;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import rx.Observable;

/** Static factory methods for creating {@linkplain Observable observables} for the view class. */
public final class RxToolbar {

    /**
     * Create an observable of clicked menu items on {@code toolbar}.
     */
    @CheckResult @NonNull
    public static Observable<MenuItem> itemClicks(@NonNull Toolbar toolbar) {
        // No listener exists until someone subscribes. Each subscriber triggers its own
        // OnSubscribe call on the same toolbar.
        return Observable.create(new ToolbarItemClickOnSubscribe(toolbar));
    }

    /**
     * This class holds only static factories. The throwing private constructor stops
     * instantiation, even through reflection.
     */
    private RxToolbar() {
        throw new AssertionError("No instances.");
    }
}
