/*
 * An empty final class that declares no fields or methods.
 */
package com.vp.speedalert;

public final class Limits {
}
