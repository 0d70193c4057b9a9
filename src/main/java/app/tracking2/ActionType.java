/*
 * Maps each action constant to a fixed lowercase string returned by getValue, which equals the
 * constant name in lower case.
 */
package app.tracking2;

public enum ActionType {

    CANCEL("cancel"),
    CLICK("click"),
    DISABLE("disable"),
    ENABLE("enable"),
    EXECUTE("execute"),
    HIDE("hide"),
    PAUSE("pause"),
    PLAY("play"),
    SEEK("seek"),
    SELECT("select"),
    SHOW("show");

    private final String value;

    ActionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
