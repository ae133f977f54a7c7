// Stand-in for the ads SDK's host factory type (AppComponent's object graph; nothing builds it).
package host;

public final class HostFactory {
}
