// Stand-in for one of the measurement SDK's queued tasks (minified i8.s1_2); never run.
package i8;

public class s1_2 {
    public s1_2(h2_2 measurement, q0_2 receiver) {
    }
}
