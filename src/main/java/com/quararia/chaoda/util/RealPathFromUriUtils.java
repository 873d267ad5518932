/*
 * Declares an empty utility class with no fields or methods.
 */
package com.quararia.chaoda.util;

public class RealPathFromUriUtils {
}
