// Stand-in for Play services' task completion listener, as app/messaging implements it.
package tasks;

public interface CompletionListener {
    void onComplete(AsyncResult task);
}
