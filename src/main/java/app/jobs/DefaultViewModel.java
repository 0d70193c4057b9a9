/*
 * Abstract base that adds nothing to UuidHolder; its constructor only calls super.
 */
package app.jobs;

abstract public class DefaultViewModel extends UuidHolder {

    public DefaultViewModel() {
        super();
    }
}
