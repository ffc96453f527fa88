/*
 * Declares a single refresh callback with no arguments or result.
 */
package com.vp.speedalert;

public interface Refreshable2 {
    void refresh();
}
