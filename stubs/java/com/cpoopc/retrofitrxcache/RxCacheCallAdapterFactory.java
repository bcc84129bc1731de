/*
 * Stand-in for the RetrofitRxCache library (com.cpoopc.retrofitrxcache): a Retrofit call adapter factory
 * that turns interface methods returning Observable<RxCacheResult<T>> into RxJava 1 observables. Each
 * subscription runs the call; for requests carrying the header "Cache: yes" the last raw body is kept in
 * a BasicCache and emitted first (isCache() true) before the network result.
 */
package com.cpoopc.retrofitrxcache;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RxCacheCallAdapterFactory extends CallAdapter.Factory {

    private final BasicCache cache;

    private RxCacheCallAdapterFactory(BasicCache cache) {
        this.cache = cache;
    }

    public static RxCacheCallAdapterFactory create(BasicCache cache) {
        return new RxCacheCallAdapterFactory(cache);
    }

    /** Adapts Observable<RxCacheResult<T>>; any other return type is left to the next factory (null). */
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(resultType) != RxCacheResult.class || !(resultType instanceof ParameterizedType)) {
            return null;
        }
        Type modelType = getParameterUpperBound(0, (ParameterizedType) resultType);
        Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(modelType, annotations);
        return new Adapter<>(converter, cache);
    }

    /**
     * Asks Retrofit for the plain ResponseBody, so the raw body can be kept, and parses it with the
     * converter Retrofit has for the model type.
     */
    private static final class Adapter<T> implements CallAdapter<ResponseBody, Observable<RxCacheResult<T>>> {

        private final Converter<ResponseBody, T> converter;
        private final BasicCache cache;

        @SuppressWarnings("unchecked")
        Adapter(Converter<ResponseBody, ?> converter, BasicCache cache) {
            this.converter = (Converter<ResponseBody, T>) converter;
            this.cache = cache;
        }

        @Override
        public Type responseType() {
            return ResponseBody.class;
        }

        @Override
        public Observable<RxCacheResult<T>> adapt(final Call<ResponseBody> call) {
            return Observable.create(new Observable.OnSubscribe<RxCacheResult<T>>() {
                @Override
                public void call(Subscriber<? super RxCacheResult<T>> subscriber) {
                    final Call<ResponseBody> running = call.clone();
                    subscriber.add(Subscriptions.create(new Action0() {
                        @Override
                        public void call() {
                            running.cancel();
                        }
                    }));
                    try {
                        Request request = running.request();
                        boolean cached = cache != null && "yes".equalsIgnoreCase(request.header("Cache"));
                        String key = request.method() + " " + request.url();
                        if (cached) {
                            emitCached(subscriber, cache.get(key));
                        }
                        Response<ResponseBody> response = running.execute();
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                        ResponseBody body = response.body();
                        String bodyString = body == null ? null : body.string();
                        T model = bodyString == null ? null : parse(bodyString, body.contentType());
                        if (cached && bodyString != null) {
                            cache.put(key, bodyString);
                        }
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new RxCacheResult<T>(false, model, bodyString));
                        }
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    } catch (Throwable t) {
                        Exceptions.throwIfFatal(t);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(t);
                        }
                    }
                }
            });
        }

        /** A cached body that no longer parses is skipped; the network result follows anyway. */
        private void emitCached(Subscriber<? super RxCacheResult<T>> subscriber, String body) {
            if (body == null || subscriber.isUnsubscribed()) {
                return;
            }
            T model;
            try {
                model = parse(body, MediaType.parse("application/json; charset=UTF-8"));
            } catch (RuntimeException | IOException e) {
                return;
            }
            subscriber.onNext(new RxCacheResult<T>(true, model, body));
        }

        private T parse(String body, MediaType type) throws IOException {
            return converter.convert(ResponseBody.create(type, body));
        }
    }
}
