/*
 * Declares an empty final class with no fields or methods.
 */
package com.vp.speedalert;

public final class AppConstants {
}
