// Stand-in for the in-app update SDK AppUpdateOptions.
package m9;

public final class UpdateOptions {
    public static UpdateOptions create() {
        return new UpdateOptions();
    }
}
