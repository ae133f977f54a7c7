// Stand-in for the Play tasks API Task under its minified name s8.i_2 (a type only here).
package s8;

public abstract class i_2<T> {
}
