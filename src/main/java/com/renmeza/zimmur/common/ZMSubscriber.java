/*
 * Base RxJava subscriber tied to an Activity. It checks connectivity when the stream starts and
 * moves start and error handling onto the UI thread. Subclasses override onStartRunUIThread and
 * onErrorRunUIThread rather than onStart and onError, and still implement onNext. onCompleted does
 * nothing by default.
 */
package com.renmeza.zimmur.common;

import android.app.Activity;
import android.widget.Toast;

import com.renmeza.zimmur.util.NetUtils;
import com.renmeza.zimmur.util.ZLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public abstract class ZMSubscriber<T> extends Subscriber<T> {

    Activity activity;

    public ZMSubscriber(Activity activity){
        this.activity =  activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable e) {
        // Timeouts and refused connections get an extra toast. onErrorRunUIThread below still runs
        // for these and for every other error.
        if(e instanceof SocketTimeoutException || e instanceof ConnectException){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity,"服务器连接出错，请联系客服",Toast.LENGTH_SHORT).show();
                }
            });
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onErrorRunUIThread(e);
            }
        });

    }

    public void onStartRunUIThread(){

    }

    /**
     * By default this only prints the stack trace. Overrides replace it entirely.
     */
    public void onErrorRunUIThread(Throwable e){
        e.printStackTrace();
    }


    @Override
    public void onStart() {
        ZLog.d("is unsubscribe "+ isUnsubscribed());
        ZLog.d("is unsubscribe "+ isUnsubscribed());
       // With no connection the subscriber unsubscribes itself, so no items are delivered and
       // onStartRunUIThread is never called.
       if(!NetUtils.checkNetIsConnect(activity)){
           activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   Toast.makeText(activity,"无网络连接",Toast.LENGTH_SHORT).show();
               }
           });
           this.unsubscribe();
       }else{
            activity.runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 onStartRunUIThread();
             }
         });
        }

    }
}
