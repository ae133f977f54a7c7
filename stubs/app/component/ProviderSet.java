// Stand-in for the ads SDK's provider set (AppComponent's object graph; nothing builds it).
package app.component;

import java.util.List;

import inject.ProviderSetBuilder;

public final class ProviderSet {
    public ProviderSet(List providers, List collections) {
    }

    public static ProviderSetBuilder builder(int size, int collectionSize) {
        return new ProviderSetBuilder();
    }
}
