package org.dallemex.synth.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to be applied to Views (fields in activities etc) that refer to Data model properties.
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.FIELD)
public @interface Property {
	/**
	 * name of the property
	 * @return - field name
	 */
	String name() default "";

	/**
	 * is required
	 * @return true|false
	 */
	boolean required() default true;
}
