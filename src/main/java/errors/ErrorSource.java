package errors;

/**
 *  包含Error的抽象类
 */

public abstract class ErrorSource {
    /**
     * 获取Error
     */
    public abstract Throwable getError();
}
