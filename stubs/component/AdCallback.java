// Stand-in for the ads SDK's ad callback binder.
package component;

public class AdCallback {
}
