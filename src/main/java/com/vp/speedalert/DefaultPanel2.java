/*
 * A MapActivity subclass that adds no members of its own.
 */
package com.vp.speedalert;

public class DefaultPanel2 extends MapActivity {
}
