/*
 * Generic serializable factory contract whose single method produces an instance of T.
 */
package cn.com.dortarex.core.support;

import java.io.Serializable;

public interface Builder<T> extends Serializable {

    /**
     * 构建对象
     *
     * @return 期望构建的对象
     */
    T build();
}
