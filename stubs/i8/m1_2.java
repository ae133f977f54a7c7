// Stand-in for one of the measurement SDK's queued tasks (minified i8.m1_2); never run.
package i8;

public class m1_2 {
    public m1_2(h2_2 measurement, String value) {
    }
}
