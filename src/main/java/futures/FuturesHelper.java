package futures;

/**
 * Base class of Futures; it adds nothing.
 */
abstract class FuturesHelper {
}
