// Stand-in for the ads SDK's OnInitializationCompleteListener.
package x6;

public interface DoneListener {
    void onDone();
}
