// Stand-in for the ads SDK's LanguageStore (AppComponent's object graph; nothing builds it).
package settings;

public final class LanguageStore {
    public LanguageStore(Object... dependencies) {
    }
}
