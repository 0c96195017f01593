// Stand-in for Play services' task (obfuscated as tasks.AsyncResult in the first commit's
// app/messaging leftovers): what they read of a finished task.
package tasks;

public interface AsyncResult {
    boolean isSuccessful();

    Object getResult();

    Exception getError();
}
