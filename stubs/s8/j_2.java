// Stand-in for the Play tasks API TaskCompletionSource (minified s8.j_2): a = its task.
package s8;

public final class j_2<T> {
    public final a0<T> a = new a0<>();
}
