package kotlin.metadata.function

/**
 * Adds modifier flags to a function; isSuspend is marked override, so a supertype already declares
 * it.
 */
public interface FunctionModifiers<R> : KCallableBase<R>, function.FunctionBase<R> {

    /** Returns true iff the function is an operator. */
    public val isOperator: Boolean

    /** Returns true iff the function is an infix. */
    public val isInfix: Boolean

    /** Returns true iff the function is inline. */
    public val isInline: Boolean

    /** Returns true iff the function is external. */
    public val isExternal: Boolean

    /** Returns true iff the function is suspend. */
    override val isSuspend: Boolean
}
