// Stand-in for Play services' Tasks helper: a task already completed with a result.
package taskutil;

import tasks.ResultHandle;

public final class TaskResults {
    public static ResultHandle completed(Object result) {
        return new ResultHandle(result, null);
    }
}
