/*
 * Runtime annotation on an entity class; TableHandler reads its value as the table comment when
 * the class is reached through a mapper bean.
 */
package cn.com.dortarex.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 表注释注解
 */
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface TableComment {
    String value() default "";
}
