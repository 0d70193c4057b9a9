package app.pagepost.ui;

public interface ResultHolder {

    /**
     * Takes any Object, including the null that ResultClearer passes.
     */
    void setResult(Object object);

    Object getResult();

    void onRetry();

    void onCancel2();

}
