// Stand-in for one of the measurement SDK's queued tasks (minified i8.r1_2); never run.
package i8;

public class r1_2 {
    public r1_2(h2_2 measurement, q0_2 receiver) {
    }
}
