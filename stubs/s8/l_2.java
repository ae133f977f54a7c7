// Stand-in for the Play tasks API Tasks (minified s8.l_2): d = forException, e = forResult.
package s8;

public final class l_2 {
    public static <T> a0<T> d(Exception exception) {
        a0<T> task = new a0<>();
        task.finish(null, exception);
        return task;
    }

    public static <T> a0<T> e(T result) {
        a0<T> task = new a0<>();
        task.finish(result, null);
        return task;
    }
}
