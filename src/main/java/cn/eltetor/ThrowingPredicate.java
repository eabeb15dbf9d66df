package cn.eltetor;

/**
 * Like a predicate, but test may throw any checked Exception, so callers must catch or declare it.
 */
public interface ThrowingPredicate<T> {
    /**
     * 测试输入参数是否满足某特定的条件
     * @param t        谓词断言中的检测参数
     * @return true    谓词表达式成立
     * @throws Exception 异常
     */
    boolean test(@io.reactivex.annotations.NonNull T t) throws Exception;
}
