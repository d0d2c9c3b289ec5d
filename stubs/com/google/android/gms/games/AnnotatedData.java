// Stand-in for Google Play Games' AnnotatedData: the result of a games query.
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;
    private final boolean isStale;

    public AnnotatedData(T data, boolean isStale) {
        this.data = data;
        this.isStale = isStale;
    }

    public T get() {
        return data;
    }

    /** True when the data came from the cache and may be out of date. */
    public boolean isStale() {
        return isStale;
    }
}
