/*
 * Static guards that throw NullPointerException for a null parameter or a null expression, and
 * IllegalStateException for a property read before it was set. Each message carries the given
 * name.
 */
package checks;

/** Null checks for values that must be set. */
public final class Checks {
    /** Throws if the parameter named name is null. */
    public static void checkParameter(String name, Object value) {
        if (value == null) {
            // For example, checkParameter("url", null) throws with a message ending in ": url".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Throws if the value of expression is null. */
    public static void checkExpression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Throws for a property read before it was set. */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("property " + name + " has not been initialized");
    }
}
