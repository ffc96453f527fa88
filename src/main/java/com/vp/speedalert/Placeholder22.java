/*
 * Final class that declares no members at all, only the type.
 */
package com.vp.speedalert;

public final class Placeholder22 {
}
