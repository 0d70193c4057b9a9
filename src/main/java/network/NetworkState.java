/*
 * Immutable value that holds four network flags. Equality, hashing and text output are all built
 * from those four fields.
 */
package network;

public final class NetworkState {

    private final boolean connected;
    private final boolean metered;
    private final boolean notRoaming;
    private final boolean validated;

    /**
     * The parameters come in the order connected, validated, metered, notRoaming, which differs
     * from the order the fields are declared in. Callers passing positional booleans must follow
     * the parameter list.
     */
    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final boolean isMetered() {
        return this.metered;
    }

    public final boolean isNotRoaming() {
        return this.notRoaming;
    }

    public final boolean isValidated() {
        return this.validated;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.connected != networkState.connected) {
            return false;
        }
        if (this.validated != networkState.validated) {
            return false;
        }
        if (this.metered != networkState.metered) {
            return false;
        }
        if (this.notRoaming != networkState.notRoaming) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the flags in the order connected, validated, metered, notRoaming with multiplier
        // 31. Boolean.hashCode gives 1231 for true and 1237 for false, so all four true yields
        // 37895104, well within int range.
        return Boolean.hashCode(this.notRoaming) + ((Boolean.hashCode(this.metered) + ((Boolean.hashCode(this.validated) + (Boolean.hashCode(this.connected) * 31)) * 31)) * 31);
    }

    public String toString() {
        return "NetworkState(isConnected=" + this.connected + ", isValidated=" + this.validated + ", isMetered=" + this.metered + ", isNotRoaming=" + this.notRoaming + ")";
    }
}
