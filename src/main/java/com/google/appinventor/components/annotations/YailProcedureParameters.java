/*
 * Marks a procedure parameter with an ordered group of parameter name and type declarations, which
 * is empty when none are given.
 */
package com.google.appinventor.components.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation class for declaring list of procedure parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface YailProcedureParameters {
  YailProcedureParameter[] value() default {};
}
