// Stand-in for the library handler QueryRunnable's default case (reached by no job) calls.
package handlers;

import parse.ParseResult;

public interface StringHandler {
    void handle(String text, ParseResult result);
}
