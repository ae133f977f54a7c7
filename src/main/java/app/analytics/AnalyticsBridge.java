/*
 * Adapts the e5_2 interface onto the single h2_2 instance kept in measurement. Calls that only
 * look something up (c, m, r0, s0) forward straight to measurement. The String getters build a new
 * q0_2 receiver, pass measurement.b a task built from measurement and that receiver, and return
 * what receiver.m0 yields. The void methods wrap their arguments in a task object, pass it to
 * measurement.b, and do not wait for any result.
 */
package app.analytics;

import android.os.Bundle;

import i8.f1_2;
import i8.g1;
import i8.h2_2;
import i8.l1_2;
import i8.m1_2;
import i8.o1_2;
import i8.p1_2;
import i8.q0_2;
import i8.r1_2;
import i8.s1_2;
import i8.z1_2;

import java.util.List;
import java.util.Map;

import o8.e5_2;

public final class AnalyticsBridge implements e5_2 {

    /**
     * Set once in the constructor and shared by every method; each task object is also given this
     * same instance.
     */
    public final h2_2 measurement;

    public AnalyticsBridge(h2_2 measurementService) {
        this.measurement = measurementService;
    }

    @Override
    public final long c() {
        return measurement.d();
    }

    @Override
    public final String f() {
        // A new receiver is made on each call, so no result carries over from one call to the
        // next.
        q0_2 receiver = new q0_2();
        measurement.b(new p1_2(measurement, receiver));
        // f passes 50L to m0, while g, j and k each pass 500L.
        return receiver.m0(50L);
    }

    @Override
    public final String g() {
        q0_2 receiver = new q0_2();
        measurement.b(new s1_2(measurement, receiver));
        return receiver.m0(500L);
    }

    @Override
    public final String j() {
        q0_2 receiver = new q0_2();
        measurement.b(new r1_2(measurement, receiver));
        return receiver.m0(500L);
    }

    @Override
    public final String k() {
        q0_2 receiver = new q0_2();
        measurement.b(new o1_2(measurement, receiver));
        return receiver.m0(500L);
    }

    @Override
    public final int m(String propertyName) {
        return measurement.c(propertyName);
    }

    @Override
    public final void q0(String userId) {
        measurement.b(new m1_2(measurement, userId));
    }

    @Override
    public final List r0(String origin, String propertyFilter) {
        return measurement.f(origin, propertyFilter);
    }

    @Override
    public final Map s0(String origin, String propertyFilter, boolean includeInternal) {
        return measurement.g(origin, propertyFilter, includeInternal);
    }

    @Override
    public final void t0(Bundle defaultParams) {
        measurement.b(new f1_2(measurement, defaultParams));
    }

    @Override
    public final void u(String propertyName) {
        measurement.b(new l1_2(measurement, propertyName));
    }

    @Override
    public final void u0(String origin, String eventName, Bundle eventParams) {
        // z1_2 always gets a fixed true as its last argument; callers of u0 cannot change it.
        measurement.b(new z1_2(measurement, origin, eventName, eventParams, true));
    }

    @Override
    public final void v0(String origin, String propertyName, Bundle propertyValue) {
        measurement.b(new g1(measurement, origin, propertyName, propertyValue));
    }
}
