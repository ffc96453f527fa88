/*
 * Base class giving subclasses a LayoutCallback field, null until assigned.
 */
package com.vp.speedalert;

public class ListenerBase {

    protected LayoutCallback callback;
}
