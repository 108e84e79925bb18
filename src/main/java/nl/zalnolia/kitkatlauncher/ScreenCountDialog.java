/*
 * Lets the user choose between dynamic screens (stored as 0) and a fixed count from 1 to 20.
 * onCreateDialog inflates the view, sets up the picker and radio buttons, and attaches the
 * listener classes; the picker listener shows how many screens a lower count would delete. On
 * Save, saveScreens stores the count in AppPrefs and asks ScreenManager to add or remove the
 * difference from the count read when the dialog opened.
 */
package nl.zalnolia.kitkatlauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

public class ScreenCountDialog extends DialogFragment {

    ScreenManager screenEditor;
    /**
     * The count from ScreenManager at dialog creation, not the preference. Both the warning and
     * saveScreens measure against it.
     */
    int originalScreenCount;
    NumberPicker screensPicker;
    View dialogView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // screenEditor reads the current count here and applies the changes on Save.
        screenEditor = new ScreenManager(getActivity());
        originalScreenCount = screenEditor.getScreenCount();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.klp_dialog_numberofscreens, null);
        builder.setView(dialogView)
                .setTitle("Number of Screens")

                .setPositiveButton("Save", new SaveClickListener(this))

                .setNegativeButton("Cancel", new CancelClickListener(this));

        // Must run after dialogView is inflated and before the radio setup below, which uses
        // screensPicker.
        setupPicker();

        // The radio states are set before the listeners are attached below, so these setChecked
        // calls do not fire them.
        if (AppPrefs.getNumberOfScreens(getActivity()) == 0) {
            findRadioButton(R.id.radioButtonDynamic).setChecked(true);
            screensPicker.setVisibility(View.GONE);
            getWarningView().setVisibility(View.GONE);
        } else {
            findRadioButton(R.id.radioButtonStatic).setChecked(true);
            screensPicker.setVisibility(View.VISIBLE);
            // INVISIBLE instead of GONE keeps the warning's space, so the dialog keeps its size
            // when the warning appears.
            getWarningView().setVisibility(View.INVISIBLE);
        }

        findRadioButton(R.id.radioButtonDynamic).
                setOnCheckedChangeListener(new DynamicCheckListener(this));
        findRadioButton(R.id.radioButtonStatic).
                setOnCheckedChangeListener(new StaticCheckListener(this));

        return builder.create();
    }

    private void setupPicker() {
        screensPicker = findPicker(R.id.numberOfScreensPicker);
        screensPicker.setMinValue(1);
        screensPicker.setMaxValue(20);
        screensPicker.setWrapSelectorWheel(false);
        // With wrapping off, NumberPicker clamps a value outside 1..20, so an original count of 0
        // shows as 1.
        screensPicker.setValue(originalScreenCount);

        screensPicker.setOnValueChangedListener(new PickerValueListener(this));
    }

    /**
     * Example: original 5 and new 3 give diff 2 and "2 screens will be deleted"; new 4 gives the
     * singular text; 5 or more hides the warning.
     */
    final void onPickerChanged(NumberPicker picker, int oldVal, int newVal) {
        TextView warning = getWarningView();
        if (newVal < originalScreenCount) {
            int diff = originalScreenCount - newVal;
            if (diff == 1) {
                warning.setText("1 screen will be deleted");
            } else {
                warning.setText(diff + " screens will be deleted");
            }
            warning.setVisibility(View.VISIBLE);
        } else {
            warning.setVisibility(View.INVISIBLE);
        }
    }

    private NumberPicker findPicker(int id) {
        return (NumberPicker) dialogView.findViewById(id);
    }

    private RadioButton findRadioButton(int id) {
        return (RadioButton) dialogView.findViewById(id);
    }

    final void saveScreens() {
        // 0 stands for dynamic screens and is saved whenever the dynamic button is checked.
        int screenCount = 0;
        if (findRadioButton(R.id.radioButtonStatic).isChecked()) {
            screenCount = screensPicker.getValue();
        }

        AppPrefs.setNumberOfScreens(getActivity(), screenCount);

        // Dynamic mode changes no screens, and an unchanged count skips ScreenManager. Example:
        // original 3 and picked 5 call addScreens(2); picked 1 calls removeScreens(2).
        if (screenCount != originalScreenCount && screenCount != 0) {
            if (screenCount > originalScreenCount) {
                screenEditor.addScreens(screenCount - originalScreenCount);
            } else {
                screenEditor.removeScreens(originalScreenCount - screenCount);
            }
        }
    }

    /**
     * Looked up on each call instead of cached, so dialogView must already be inflated.
     */
    final TextView getWarningView() {
        return (TextView) dialogView.findViewById(R.id.screenRemovalWarning);
    }

}
