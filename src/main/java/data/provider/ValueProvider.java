/*
 * Declares three operations: a String Task, a String text getter, and reset.
 */
package data.provider;

import com.google.android.gms.tasks.Task;

public interface ValueProvider {

        Task<String> getTask();

        String getText();

        void reset();
    }
