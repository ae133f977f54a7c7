// Stand-in for the in-app update SDK listener marker (nc.UpdateChecker.UpdateListener): no members.
package nc;

public final class UpdateChecker {
    public interface UpdateListener {
    }
}
