package app.jobs;

/**
 * Every instance passes null to UuidHolder, and subclasses cannot supply another value.
 */
abstract public class DefaultViewModel extends UuidHolder {

    public DefaultViewModel() {
        super(null);
    }
}
