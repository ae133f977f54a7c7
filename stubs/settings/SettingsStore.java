// Stand-in for the ads SDK's SettingsStore (AppComponent's object graph; nothing builds it).
package settings;

public final class SettingsStore {
    public SettingsStore(Object... dependencies) {
    }
}
