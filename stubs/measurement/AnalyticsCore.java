// Stand-in for the analytics measurement client: queued events are dropped.
package measurement;

public class AnalyticsCore {
    public void enqueue(AnalyticsEventTask task) {
    }
}
