// Stand-in for the library parse result QueryRunnable's default case (reached by no job) passes on.
package parse;

public class ParseResult {
}
