/*
 * Runtime method annotation read by LogInterceptor. desc labels the log entry, and isRequiredParam
 * turns on parameter capture, filtered by the comma-separated includeParam and excludeParam names.
 */
package com.wa.framework.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodDescription {
    public String desc();

    public boolean isRequiredParam() default false;

    public String includeParam() default "";

    public String excludeParam() default "page,rows,request,response,writer";
}
