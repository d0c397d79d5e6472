/*
 * A future completed by hand: create() builds one, and the public set() delegates to
 * AbstractFuture.set and returns its result.
 */
package futures;

public final class SettableFuture<V> extends FutureBase.AbstractFuture<V> {

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    @Override
    public boolean set(V value) {
        return super.set(value);
    }
}
