package app.util;

public class StringHelper {

    /**
     * Appends the parts to the builder in the order given.
     */
    public static StringBuilder append(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
