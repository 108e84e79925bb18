// Stand-in for the host launcher, which is not part of this project (see README.md).
package com.android.launcher3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nl.zalnolia.kitkatlauncher.LayoutScale;

/**
 * Stand-in for the host launcher's home activity: it shows a workspace, publishes its icon and
 * text sizes to LayoutScale and, when a() says so, lets b() add a custom content page.
 */
public class Launcher extends Activity {

    private static final int ICON_SIZE_DP = 48;
    private static final int ICON_TEXT_SIZE_SP = 12;

    private Workspace workspace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workspace = new Workspace(this);
        LayoutScale.scaleX = ICON_SIZE_DP * getResources().getDisplayMetrics().density;
        LayoutScale.scaleY = ICON_TEXT_SIZE_SP;
        setContentView(workspace);
        if (a()) {
            b();
        }
    }

    /** Whether the launcher has a custom content page. */
    protected boolean a() {
        return false;
    }

    /** Adds the custom content page through a(View, fp, String). */
    protected void b() {
    }

    public void a(View customContent, fp callbacks, String description) {
        workspace.addCustomContent(customContent, callbacks);
    }

    public Workspace x() {
        return workspace;
    }

    /** Starts the intent from the given view; false when nothing can start it. */
    public boolean b(View view, Intent intent, Object tag) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
