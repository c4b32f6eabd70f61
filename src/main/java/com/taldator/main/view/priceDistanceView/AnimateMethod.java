/*
 * Marker annotation for methods, kept in source only, so it is absent from class files and
 * invisible at runtime.
 */
package com.taldator.main.view.priceDistanceView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface AnimateMethod {
}
