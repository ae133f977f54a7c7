// Stand-in for the Play core request-finished listener (minified e7.f_2). Never reached.
package e7;

public final class f_2 implements s8.OnCompleteListener {
    public f_2(r9.p_2 connection, s8.j_2 source) {
    }

    @Override
    public final void onComplete(s8.a0 task) {
    }
}
