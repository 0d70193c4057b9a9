/*
 * Single-constant enum whose getValue returns "click".
 */
package app.tracking2;

public enum ClickEvent {
    CLICK("click");

    private final String value;

    ClickEvent(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
