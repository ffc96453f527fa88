/*
 * Something that can be told to refresh itself through one method with no arguments.
 */
package com.vp.speedalert;

interface Refreshable {
    void refresh();
}
