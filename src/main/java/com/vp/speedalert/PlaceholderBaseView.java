/*
 * Subclass of MainActivity2 that adds no members and keeps all the behaviour it inherits.
 */
package com.vp.speedalert;

public class PlaceholderBaseView extends MainActivity2 { }
