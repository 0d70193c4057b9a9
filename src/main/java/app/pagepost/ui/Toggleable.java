/*
 * An enabled flag with a getter and a setter named setEnabled2.
 */
package app.pagepost.ui;

public interface Toggleable {

    boolean isEnabled();

    void setEnabled2(boolean enabled);
}
