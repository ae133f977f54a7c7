// Stand-in for the ads SDK's executors.
package component;

import java.util.concurrent.Executor;

public class AdExecutors {
    public static final Executor background = Runnable::run;
    public static final Executor secondary = Runnable::run;
}
