/*
 * Runtime annotation on entity fields, read by reflection in TableHandler: its value becomes the
 * column comment, and for non-key fields required becomes the not-null flag.
 */
package cn.com.dortarex.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 字段注释注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldComment {
    String value() default "";

    long length() default 0L;

    int digit() default 0;

    boolean required() default false;
}
