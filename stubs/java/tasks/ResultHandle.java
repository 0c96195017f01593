// Stand-in for Play services' task: one that has finished with a result or an error.
package tasks;

public class ResultHandle implements AsyncResult {
    private final Object result;
    private final Exception error;

    public ResultHandle(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    @Override
    public boolean isSuccessful() {
        return error == null;
    }

    @Override
    public Object getResult() {
        return result;
    }

    @Override
    public Exception getError() {
        return error;
    }
}
