// Stand-in for Play services' task continuation: maps a finished task to the next result.
package tasks;

public interface ResultMapper {
    Object map(AsyncResult task) throws Exception;
}
