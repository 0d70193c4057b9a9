package app.action;

/** A pending change; apply makes it take effect. */
public interface Applicable {

    void apply();
}
