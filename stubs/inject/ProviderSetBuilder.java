// Stand-in for the ads SDK's provider-set builder (AppComponent's object graph; nothing builds it).
package inject;

import java.util.ArrayList;
import java.util.List;

import app.component.ProviderSet;

public final class ProviderSetBuilder {
    private final List providers = new ArrayList();
    private final List collections = new ArrayList();

    public void add(Object provider) {
        providers.add(provider);
    }

    public void addAll(Object collection) {
        collections.add(collection);
    }

    public ProviderSet build() {
        return new ProviderSet(providers, collections);
    }
}
