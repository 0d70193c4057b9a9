package feed.model;

public enum Locality {
    LOCAL,
    REGIONAL,
    ;

    /**
     * Built once from values(), in declaration order: LOCAL, then REGIONAL.
     */
    private static final Nh.a_2 entries = Nh.b_2.a(values());
}
