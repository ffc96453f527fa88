/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.vp.speedalert;

public final class Placeholder3 {
}
