/*
 * Declares one package-private callback whose execute method takes no arguments and returns
 * nothing.
 */
package com.vp.speedalert;

interface ActionCallback {
    void execute();
}
