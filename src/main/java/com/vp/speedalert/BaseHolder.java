/*
 * Base type that gives subclasses a protected reference to their MainScreen parent.
 */
package com.vp.speedalert;

public class BaseHolder {
    protected MainScreen parent;
}
