// Stand-in for the library parser whose pattern QueryRunnable's default case (reached by no job) reads.
package parse;

import java.util.regex.Pattern;

public class Parser {
    public static Pattern PATTERN;
}
