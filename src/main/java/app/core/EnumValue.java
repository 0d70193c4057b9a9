package app.core;

/** An enum constant with the text that the API uses for it. */
public interface EnumValue {
    String getValue();
}
