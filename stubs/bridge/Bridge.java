// Stand-in for the ads SDK's bridge type (AppComponent's object graph; nothing builds it).
package bridge;

public final class Bridge {
}
