// Stand-in for com.google.android.ump.FormError of the consent SDK (not served).
package com.google.android.ump;

public class FormError {
}
