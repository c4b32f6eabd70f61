/*
 * Marks a model class with the database table it maps to, readable at runtime; it also carries two
 * fixed name constants.
 */
package com.taldator.main.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
	String collection_name_package = "com.norvenia.db";
	String collection_name_clazz = "ModelInfos";
	public String name();
}
