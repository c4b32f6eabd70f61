package com.taldator.main.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field as a column of its table. Kept at runtime so the column can be read by
 * reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
	// SQLite column name that the annotated field maps to.
	public String name();

	// A unique column keeps one row per value: saving a row with a value already stored replaces
	// the stored row.
	public boolean unique() default false;
}
