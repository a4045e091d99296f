package cn.com.dortarex.core.exception;

/**
 * 元数据异常
 */
public class MetaException extends RuntimeException {
}
