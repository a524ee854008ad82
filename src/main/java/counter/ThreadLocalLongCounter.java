/*
 * Gives each thread its own Long value, starting at zero.
 */
package counter;

public final class ThreadLocalLongCounter extends ThreadLocal {
    @Override
    public final Object initialValue() {
        // The L suffix boxes a Long, not an Integer.
        return 0L;
    }
}
