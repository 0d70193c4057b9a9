package calladapter;

import app.retrofit.ErrorHandlingCallAdapterFactory;
import dagger.internal.Factory;

/**
 * Builds the ErrorHandlingCallAdapterFactory that DaggerAppComponent binds under the name ResultCallAdapterFactory.
 */
public final class ResultCallAdapterFactory_Factory implements Factory<ErrorHandlingCallAdapterFactory> {
    public ResultCallAdapterFactory_Factory() {
    }

    @Override
    public ErrorHandlingCallAdapterFactory get() {
        return newInstance();
    }

    public static ResultCallAdapterFactory_Factory create() {
        return new ResultCallAdapterFactory_Factory();
    }

    public static ErrorHandlingCallAdapterFactory newInstance() {
        return new ErrorHandlingCallAdapterFactory();
    }
}
