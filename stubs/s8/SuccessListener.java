// Stand-in for the Play tasks API OnSuccessListener.
package s8;

public interface SuccessListener {
    void onSuccess(Object result);
}
