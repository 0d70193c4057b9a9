package app.ui2;

/**
 * A change to one object (a promotion, a garbage area) that is applied once the server confirmed
 * it. A task overrides run or execute with the change itself; refresh and commit apply it.
 */
public abstract class BaseTask implements Runnable {

    /** The object the change applies to, under the names the tasks read it by. */
    protected final Object data;
    protected final Object area;

    protected BaseTask(Object target) {
        this.data = target;
        this.area = target;
    }

    public Object getArea() {
        return area;
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
    }

    public void refresh() {
        run();
    }

    public void commit() {
        run();
    }
}
