/*
 * Marks a field with a view id (default -1) and an onClick flag (default false), both kept at
 * runtime for reflection.
 */
package com.taldator.main.adapter.base.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
    int id() default -1;

    boolean onClick() default false;
}
