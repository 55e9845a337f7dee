/*
 * Runtime-visible annotation for types or methods, read by reflection, with an optional type
 * string that defaults to empty.
 */
package com.wa.framework.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 记录异常日志注解
 *
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExpLog {
    public String type() default "";
}
