/*
 * Final class that declares no members.
 */
package com.vp.speedalert;

public final class UtilConstants {
}
