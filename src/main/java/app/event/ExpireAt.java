/*
 * Expiry action carrying one on/off flag; two instances are equal exactly when their flags match,
 * and the hash comes from the flag, so ExpireAt(true) and ExpireAt(false) stay distinct keys.
 */
package app.event;

import lombok.ToString;

@ToString
public final class ExpireAt implements ExpiryAction {

    private final boolean enabled;

    public ExpireAt(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ExpireAt)) return false;
        ExpireAt other = (ExpireAt) object;
        return enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enabled);
    }

}
