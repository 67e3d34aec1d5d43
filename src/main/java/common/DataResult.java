package common;

/**
 * A value published through LiveData that is handled once: consumeData gives it the first time
 * and null after; getData and peekContent always give it.
 */
public class DataResult<T> {
    private final T data;
    private boolean consumed;

    public DataResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public T peekContent() {
        return data;
    }

    public synchronized boolean getHasBeenHandled() {
        return consumed;
    }

    public T getContentIfNotHandled() {
        return consumeData();
    }

    public synchronized T consumeData() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return data;
    }
}
