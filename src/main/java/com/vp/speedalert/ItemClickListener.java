/*
 * Callback for a click, receiving the clicked view and its position.
 */
package com.vp.speedalert;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
