// Stand-in for the measurement SDK's result receiver (minified i8.q0_2): no result ever arrives.
package i8;

public class q0_2 {
    public String m0(long timeoutMillis) {
        return null;
    }
}
