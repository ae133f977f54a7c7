// Stand-in for the Play tasks API OnCompleteListener.
package s8;

public interface OnCompleteListener {
    void onComplete(a0 task);
}
