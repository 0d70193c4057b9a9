package app.garbage;

/**
 * The row data of a waste-calendar subscription's header switch and default-reminder card: the
 * area (its name, switch and notified state) and an optional label shown under it.
 */
public class NodeBuilder implements CountItem {
    private final GarbageArea node;
    private final String subtitle;

    public NodeBuilder(GarbageArea node, String subtitle) {
        this.node = node;
        this.subtitle = subtitle;
    }

    public NodeBuilder(GarbageArea node) {
        this(node, null);
    }

    public GarbageArea getNode() {
        return node;
    }

    @Override
    public GarbageArea getArea() {
        return node;
    }

    /** The area's own state (its notified flag) that the switch writes to. */
    @Override
    public GarbageArea getSettings() {
        return node;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isChecked() {
        return node.isChecked();
    }

    public void setChecked(boolean checked) {
        node.setChecked(checked);
    }
}
