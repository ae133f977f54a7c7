// Stand-in for the Play tasks API Continuation.
package tasks;

import s8.i_2;

public interface TaskContinuation {
    Object then(i_2 task) throws Exception;
}
