/*
 * Hands out the single shared DirectExecutor instance as a plain Executor.
 */
package futures;

import java.util.concurrent.Executor;

public final class DirectExecutors {

    public static Executor directExecutor() {
        return DirectExecutor.INSTANCE;
    }
}
