package app.pagepost.ui;

public abstract class ResultClearer {

    public static void clearResult(final ResultHolder<?> injectable) {
        // Clears by passing null, so setResult implementations must accept null.
        injectable.setResult(null);
    }

    /** The same for a holder whose result is a property. */
    public static void clearResult(final ResultHolder2<?, ?> injectable) {
        injectable.setResult(null);
    }

}
