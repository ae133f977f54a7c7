// Stand-in for Room's QueryInterceptorProgram.
package app.task;

public class QueryInterceptorProgram {
}
