/*
 * A single action that takes no argument and returns no result.
 */
package com.vp.speedalert;

interface Callback {
    void run();
}
