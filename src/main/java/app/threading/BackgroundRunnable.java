package app.threading;

import android.os.Process;

public final class BackgroundRunnable implements Runnable
{
    public BackgroundRunnable(Runnable task)
    {
        this.task = task;
    }

    /**
     * Lowers the calling thread's priority, which stays lowered after the task returns.
     */
    @Override
    public final void run()
    {
        // Run the wrapped task at background thread priority
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        task.run();
    }

    public final Runnable task;
}
