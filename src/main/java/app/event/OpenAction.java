/*
 * Stateless post-edit event used through its single instance; equality is by type alone with a
 * fixed hash, and its text form reads "Open".
 */
package app.event;

public final class OpenAction implements PostEditEvent {
    public static final OpenAction instance = new OpenAction();

    private OpenAction() {
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OpenAction)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return -1103477509;
    }

    @Override
    public String toString() {
        return "Open";
    }
}
