// Stand-in for Room's QueryInterceptorDatabase.
package app.task;

public class QueryInterceptorDatabase {
}
