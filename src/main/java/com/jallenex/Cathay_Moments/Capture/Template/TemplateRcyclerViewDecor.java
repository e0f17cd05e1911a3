/*
 * Spaces RecyclerView items by spaceInPixels on the left, right and bottom, and adds the top space
 * only to the item at position 0. The gap between neighbours is therefore single, not doubled:
 * with 8 px, the first item has 8 px above it and every item has 8 px below it, so neighbours sit
 * 8 px apart.
 */
package com.jallenex.Cathay_Moments.Capture.Template;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TemplateRcyclerViewDecor extends RecyclerView.ItemDecoration {

    private int spaceInPixels;

    public TemplateRcyclerViewDecor(int spaceInPixels) {
        this.spaceInPixels = spaceInPixels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = spaceInPixels;
        outRect.right = spaceInPixels;
        outRect.bottom = spaceInPixels;

        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spaceInPixels;
        } else {
            outRect.top = 0;
        }
    }
}
