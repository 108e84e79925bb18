// Stand-in for the host launcher, which is not part of this project (see README.md).
package com.android.launcher3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the host launcher's workspace: a row of pages with an optional custom content page
 * on the far left (page 0). Moving onto that page calls its callbacks' a(), leaving it calls b().
 */
public class Workspace extends FrameLayout {

    private int currentPage;
    private float backgroundAlpha = 1.0f;
    private fp customContentCallbacks;

    public Workspace(Context context) {
        super(context);
    }

    /** Puts the custom page left of the others; the pages already there move one to the right. */
    void addCustomContent(View customContent, fp callbacks) {
        addView(customContent);
        customContentCallbacks = callbacks;
        currentPage++;
    }

    public boolean hasCustomContent() {
        return customContentCallbacks != null;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(float alpha) {
        backgroundAlpha = alpha;
    }

    /** Moves to the given page; the animation flag is ignored. */
    public void b(int page, boolean animate) {
        boolean wasOnCustomContent = isCustomContentPage(currentPage);
        currentPage = page;
        if (isCustomContentPage(page) && !wasOnCustomContent) {
            customContentCallbacks.a();
        } else if (wasOnCustomContent && !isCustomContentPage(page)) {
            customContentCallbacks.b();
        }
    }

    private boolean isCustomContentPage(int page) {
        return hasCustomContent() && page == 0;
    }
}
