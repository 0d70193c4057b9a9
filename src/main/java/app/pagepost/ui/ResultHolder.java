package app.pagepost.ui;

public interface ResultHolder<T> {

    /**
     * Takes any Object, including the null that ResultClearer passes.
     */
    void setResult(T object);

    T getResult();

    void onRetry();

    /** Drops the result; by default through ResultClearer. */
    default void onCancel2() {
        ResultClearer.clearResult(this);
    }

}
