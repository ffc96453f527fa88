/*
 * Declares a VitApplication subclass that adds no members of its own.
 */
package com.vp.speedalert;

public class MainScreen2 extends VitApplication {
}
