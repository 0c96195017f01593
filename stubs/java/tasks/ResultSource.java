// Stand-in for Play services' task completion source: the side that fails a pending task.
package tasks;

public interface ResultSource {
    void fail(Exception error);
}
