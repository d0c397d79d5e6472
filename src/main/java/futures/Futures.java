/*
 * Reads the result of a future that must already be complete; the state check runs before the
 * uninterruptible get, so that get does not block.
 */
package futures;

import checks.Checks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Futures extends FuturesHelper {

    public static <V> V getDone(Future<V> future) throws ExecutionException {
        Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return Uninterruptibles.getUninterruptibly(future);
    }

}
