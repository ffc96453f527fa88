/*
 * Content of the sound choice dialog: a white panel with the sound title, a button bar and a
 * scrolling list of choices. It registers itself as a layout listener. After the first layout pass
 * it removes itself and gives every radio button the size of the largest one. It then sets where
 * the button bar sits relative to the scroll area.
 */
package com.vp.speedalert;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.List;

import vp.com.vit80.R;

class SoundSettingsLayout3 extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
        // Removed first, because the layout changes below trigger another pass that would
        // otherwise run this again.
        AppUtils.removeLayoutListener(this, this);

        RadioGroup radioGroup = findViewById(R.id.radiogroup);
        int count = radioGroup.getChildCount(), maxHeight = 0, maxWidth = 0;

        // Heights and widths are tracked separately. Example: buttons of 40x200 and 48x180 both
        // become 48 high and 200 wide.
        for (int i = 0; i < count; i++) {
            final int height = radioGroup.getChildAt(i).getHeight();
            if (height > maxHeight) maxHeight = height;

            final int width = radioGroup.getChildAt(i).getWidth();
            if (width > maxWidth) maxWidth = width;
        }

        for (int i = 0; i < count; i++) {
            final View radioButton = radioGroup.getChildAt(i);
            // The cast holds because RadioGroup is a LinearLayout and gives its children
            // LinearLayout params.
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            params.height = maxHeight;
            params.width = maxWidth;
            radioButton.setLayoutParams(params);
        }

        LinearLayout bouton = findViewById(R.id.bouton);
        ScrollView scrollBas = findViewById(R.id.scrollBas);
        // With the +1, a bar must start at least 2 px below the scroll view to move. Example:
        // scroll bottom 400 and bar top 402 gives 402 > 401, so the bar is moved. A top of 400 or
        // 401 changes nothing, and a top of 390 takes the overlap branch.
        int boutonTop = bouton.getTop(), scrollBasBottom = scrollBas.getBottom() + 1;

        if (boutonTop > scrollBasBottom) {
            LayoutParams boutonParams = (LayoutParams) bouton.getLayoutParams();
            // Dropping the bottom alignment lets the bar follow the list directly instead of
            // staying at the panel's bottom.
            boutonParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            boutonParams.addRule(RelativeLayout.BELOW, R.id.scrollBas);
            bouton.setLayoutParams(boutonParams);
            return;
        }

        // The bar overlaps the scroll area, so the scroll view is anchored above the bar and its
        // last items stay visible.
        if (boutonTop < scrollBas.getBottom()) {
            LayoutParams scrollParams = (LayoutParams) scrollBas.getLayoutParams();
            scrollParams.addRule(RelativeLayout.ABOVE, R.id.bouton);
            scrollBas.setLayoutParams(scrollParams);
        }
    }

    public SoundSettingsLayout3(final Context context, final List<SongItem> items,
                                final EventCallback presenter, final UriCallback sound,
                                final String lastSong) {

        super(context);

        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);

        addView(new TitleView(context,
                getResources().getString(R.string.Titre_Son)));
        addView(new ButtonBarLayout(context));
        addView(new ChoiceScrollView(context, items, presenter, sound, lastSong));

        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
}
