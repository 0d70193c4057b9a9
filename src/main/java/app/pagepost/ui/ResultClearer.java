package app.pagepost.ui;

public abstract class ResultClearer {

    public static void clearResult(final ResultHolder<?> injectable) {
        // Clears by passing null, so setResult implementations must accept null.
        injectable.setResult(null);
    }

}
