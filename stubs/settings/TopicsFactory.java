// Stand-in for the ads SDK's TopicsFactory (AppComponent's object graph; nothing builds it).
package settings;

public final class TopicsFactory {
    public TopicsFactory(Object... dependencies) {
    }
}
