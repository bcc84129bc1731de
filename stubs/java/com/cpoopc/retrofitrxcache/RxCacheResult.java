/*
 * Stand-in for the RetrofitRxCache library (com.cpoopc.retrofitrxcache): one emission of a cached call,
 * holding the parsed model, the raw JSON body it was parsed from, and whether it came from the disk cache.
 */
package com.cpoopc.retrofitrxcache;

public class RxCacheResult<T> {

    private final boolean cache;
    private final T resultModel;
    private final String resultModelBody;

    RxCacheResult(boolean cache, T resultModel, String resultModelBody) {
        this.cache = cache;
        this.resultModel = resultModel;
        this.resultModelBody = resultModelBody;
    }

    /** True when this result was read from the disk cache, false when it came from the network. */
    public boolean isCache() {
        return cache;
    }

    public T getResultModel() {
        return resultModel;
    }

    /** The raw response body (JSON) the model was parsed from. */
    public String getResultModelBody() {
        return resultModelBody;
    }
}
