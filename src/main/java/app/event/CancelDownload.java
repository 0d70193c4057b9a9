/*
 * Stateless event in both the post-edit and UI event families, used through its single instance;
 * equals accepts any CancelDownload, so the fixed hash keeps all equal objects hashing alike.
 */
package app.event;

public final class CancelDownload implements PostEditEvent, UiEvent {
    public static final CancelDownload instance = new CancelDownload();

    private CancelDownload() {
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CancelDownload)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return -138393022;
    }

    @Override
    public String toString() {
        return "CancelDownload";
    }
}
