/*
 * Guards the text size seek bar. Without a valid signature, every touch is consumed and
 * ACTION_DOWN opens the pro dialog. With one, touches are still consumed while the fragment's
 * textSizeEnabled flag is false.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.view.MotionEvent;
import android.view.View;

import nl.zalnolia.kitkatlauncher.SignatureChecker;

class TextSizeTouchListener implements View.OnTouchListener {
    final IconSizeFragment fragment;

    TextSizeTouchListener(IconSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Check for Pro install
        if (!SignatureChecker.signatureValid) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                fragment.showProDialog();
            }
            // Consuming the whole gesture stops the bar from moving, so the pro dialog opens just
            // once per touch.
            return true;
        }
        else {
            // If text size controls are disabled, consume the touch
            if (!fragment.textSizeEnabled) {
                // Returning true stops the seek bar from moving; returning false below lets it
                // handle the drag.
                return true;
            }
            else {
                return false;
            }
        }
    }
}
