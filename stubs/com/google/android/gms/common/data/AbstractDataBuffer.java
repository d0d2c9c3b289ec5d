// Stand-in for Google Play services' AbstractDataBuffer: the rows of a DataHolder, read one at a time.
package com.google.android.gms.common.data;

public abstract class AbstractDataBuffer<T> {
    protected final DataHolder holder;

    protected AbstractDataBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    /** Row i, as it stands in the holder. */
    @SuppressWarnings("unchecked")
    public T get(int i) {
        return (T) holder.get(i);
    }

    /** Closes the holder. */
    public void close() {
        holder.close();
    }

    /** Closes the holder. */
    public void release() {
        holder.close();
    }
}
