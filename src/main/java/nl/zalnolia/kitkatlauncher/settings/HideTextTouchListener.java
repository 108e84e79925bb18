/*
 * Blocks the hide-text checkbox when SignatureChecker.signatureValid is false, and opens the pro
 * dialog once per gesture, on ACTION_DOWN.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.view.MotionEvent;
import android.view.View;

import nl.zalnolia.kitkatlauncher.SignatureChecker;

class HideTextTouchListener implements View.OnTouchListener {

    final IconSizeFragment fragment;

    HideTextTouchListener(IconSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (!SignatureChecker.signatureValid) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                fragment.showProDialog();
            }
            // Returning true consumes every event of the gesture, so the checkbox never toggles;
            // returning false lets the checkbox handle the touch as usual.
            return true;
        }
        else {
            return false;
        }
    }
}
