/*
 * Keeps one fixed default b_2 object and a reassignable static b_2 slot beside it.
 */
package app.deserializer;

public abstract class DeserializerHolder {
    public final static com.fasterxml.jackson.databind.deser.impl.b_2 DEFAULT_INSTANCE = new com.fasterxml.jackson.databind.deser.impl.b_2(null, null, null, 16);
    /**
     * Starts as null, since nothing shown here assigns DEFAULT_INSTANCE to it.
     */
    public static com.fasterxml.jackson.databind.deser.impl.b_2 instance;

}
