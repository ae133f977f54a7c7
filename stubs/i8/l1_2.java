// Stand-in for one of the measurement SDK's queued tasks (minified i8.l1_2); never run.
package i8;

public class l1_2 {
    public l1_2(h2_2 measurement, String value) {
    }
}
