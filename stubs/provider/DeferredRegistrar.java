// Stand-in for the crash SDK's OptionalProvider side of a deferred provider.
package provider;

import deferred.DeferredProvider;

public interface DeferredRegistrar {
    void addListener(DeferredProvider.DeferredListener listener);
}
