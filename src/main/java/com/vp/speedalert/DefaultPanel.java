/*
 * Declares no members, so it behaves exactly as PanelBase.
 */
package com.vp.speedalert;

public class DefaultPanel extends PanelBase {
}
