package com.google.appinventor.components.runtime.util;

/**
 * A procedure of the blocks handed to a component as a value.
 */
public abstract class YailProcedure {
}
