/*
 * Icon settings screen: two seek bars set icon scale and text scale, a checkbox hides icon text,
 * and a preview icon is rebuilt after every change. onViewCreated loads the three stored values,
 * draws the preview, sets the bars' positions and only then attaches the listeners. The seek
 * listeners write back into iconScale and textScale, call refreshPreview, and save when the drag
 * ends. Touch listeners gate the text controls on SignatureChecker.signatureValid, and
 * textSizeEnabled dims the text bar and blocks touches on it.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.launcher3.PagedViewIcon;
import com.android.launcher3.ke;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.LayoutScale;
import nl.zalnolia.kitkatlauncher.ProDialog;
import nl.zalnolia.kitkatlauncher.R;
import nl.zalnolia.kitkatlauncher.SignatureChecker;

public class IconSizeFragment extends Fragment {

    // User options
    boolean hideIconText;
    float iconScale = 1.0f;  // 1.0 = 100%
    float textScale = 1.0f;  // 1.0 = 100%

    // Misc
    private PagedViewIcon previewIcon;
    /**
     * The parent passed to onCreateView, not this fragment's own view; the preview icon is added
     * to and removed from it directly.
     */
    private ViewGroup container;
    /**
     * TextSizeTouchListener reads this and swallows touches while it is false.
     */
    boolean textSizeEnabled = true;

    /**
     * Dims the text size bar and its label to 30 percent alpha. getView must be non-null, so call
     * this only once the view exists.
     */
    final void disableTextSizeControls() {
        SeekBar seekBar = (SeekBar) getView().findViewById(R.id.iconTextSizeSeekBar);
        TextView textView = (TextView) getView().findViewById(R.id.iconTextSizePercent);
        textSizeEnabled = false;
        seekBar.setAlpha(0.3f);
        textView.setAlpha(0.3f);
    }

    /**
     * Restores full alpha and lets TextSizeTouchListener pass touches through again.
     */
    final void enableTextSizeControls() {
        SeekBar seekBar = (SeekBar) getView().findViewById(R.id.iconTextSizeSeekBar);
        TextView textView = (TextView) getView().findViewById(R.id.iconTextSizePercent);
        textSizeEnabled = true;
        seekBar.setAlpha(1.0f);
        textView.setAlpha(1.0f);
    }

    final void refreshPreview() {
        // The old preview is removed before the new one is built, so the container holds at most
        // one.
        if (previewIcon != null) container.removeView(previewIcon);

        previewIcon = createPreviewIcon();
        // Sets the preview 50 pixels down in the container.
        previewIcon.setY(50);
        if (!hideIconText) previewIcon.setText("Preview icon");
        container.addView(previewIcon);
    }

    /* Creates a default app icon */
    private PagedViewIcon createPreviewIcon() {
        // Icon scale times LayoutScale.scaleX, truncated to an int; with a scaleX of 48 and an
        // iconScale of 1.5 this gives 72.
        int size = (int) (iconScale * LayoutScale.scaleX);

        // Called with the size before the icon bitmap is passed to ke.a below.
        ke.a(size);

        // The cast below needs this drawable to be a BitmapDrawable.
        Drawable appIcon = getResources().getDrawable(R.drawable.ic_launcher);
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        PagedViewIcon icon = (PagedViewIcon) inflater.inflate(
                R.layout.apps_customize_application, container, false);

        // Text size in sp is LayoutScale.scaleY times textScale, so a textScale of 0.5 halves it.
        float textSize = LayoutScale.scaleY * textScale;

        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        icon.setCompoundDrawables(null, ke.a(((BitmapDrawable)appIcon).getBitmap()), null, null);

        return icon;
    }


    // ================================================================================
    // Build-in Fragment implementation
    // ================================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept so refreshPreview and onDestroyView can add and remove the preview in this parent.
        this.container = container;

        View view = inflater.inflate(R.layout.klp_fragment_iconsize, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The preview was added to the parent, not to this fragment's view, so it has to be
        // removed here or it stays behind after the view is gone.
        if (previewIcon != null && container != null) {
            container.removeView(previewIcon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getActionBar().setSubtitle("Icon Settings");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Display pro label if pro version is not installed
        if (!SignatureChecker.signatureValid) {
            LinearLayout proLabel = (LinearLayout) view.findViewById(R.id.textSettingsProLabel);
            proLabel.setVisibility(View.VISIBLE);
        }

        // Load current prefs
        iconScale = AppPrefs.getIconSize(getActivity());
        // Values are loaded before refreshPreview, so the first preview already uses the stored
        // scales.
        textScale = AppPrefs.getIconTextSize(getActivity());
        hideIconText = AppPrefs.isHideIconText(getActivity());

        // Show preview icon
        refreshPreview();

        // Icon scale preference
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.iconSizeSeekBar);
        TextView textView = (TextView) getView().findViewById(R.id.iconSizePercent);
        // Reverses the listener's mapping: scale 1.0 gives progress 5 and a label of 100%. The
        // listener is attached only after this call, so setting the position saves nothing.
        seekBar.setProgress((int) (iconScale * 10.0f - 5.0f));
        textView.setText(""+(int)(iconScale*100.0f)+"%");
        seekBar.setOnSeekBarChangeListener(new IconScaleSeekListener(this, textView));

        // Text scale preference
        SeekBar textSeekBar = (SeekBar) view.findViewById(R.id.iconTextSizeSeekBar);
        TextView textScaleView = (TextView) getView().findViewById(R.id.iconTextSizePercent);
        // Same reverse mapping for text: a text scale of 1.2 gives progress 7 and 120%.
        textSeekBar.setProgress((int)(textScale * 10.0f - 5.0f));
        textScaleView.setText(""+(int)(textScale*100.0f)+"%");
        textSeekBar.setOnSeekBarChangeListener(new TextScaleSeekListener(this, textScaleView));
        // A view's touch listener runs before its own touch handling, so returning true there
        // stops the bar from being dragged.
        textSeekBar.setOnTouchListener(new TextSizeTouchListener(this));

        CheckBox checkBox = (CheckBox) getView().findViewById(R.id.hideIconTextCheckBox);
        checkBox.setChecked(hideIconText);
        // The text controls start dimmed when icon text is already hidden.
        if (hideIconText) {
            disableTextSizeControls();
        }
        // The touch listener gates the checkbox on the signature flag, and ToggleListener receives
        // the checked changes.
        checkBox.setOnTouchListener(new HideTextTouchListener(this));
        checkBox.setOnCheckedChangeListener(new ToggleListener(this));
    }


    /* Shows the pro upgrade dialog */
    protected void showProDialog() {
        // This fragment is the dialog's target; the dialog is shown under the tag PRODIALOG.
        ProDialog d = new ProDialog();
        d.setTargetFragment(this, 0);
        d.show(getFragmentManager(), "PRODIALOG");
    }
}
