// Stand-in for ezy.boost.update's error: why a check failed.
package ezy.boost.update;

public class UpdateError extends Exception {

    public UpdateError(String message, Throwable cause) {
        super(message, cause);
    }
}
