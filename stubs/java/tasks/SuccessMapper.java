// Stand-in for Play services' success continuation: chains a task's result into another task.
package tasks;

public interface SuccessMapper {
    ResultHandle chain(Object result) throws Exception;
}
