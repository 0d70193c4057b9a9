/*
 * Expiry action carrying one on/off flag; equality compares only the flag and the hash is
 * Boolean.hashCode of it, so PublishAt(true) never equals ExpireAt(true) despite sharing its hash.
 */
package app.event;

import lombok.ToString;

@ToString
public final class PublishAt implements ExpiryAction {

    private final boolean enabled;

    public PublishAt(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PublishAt)) return false;
        PublishAt other = (PublishAt) object;
        return enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enabled);
    }

}
