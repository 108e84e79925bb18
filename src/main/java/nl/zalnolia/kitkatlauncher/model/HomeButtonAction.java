/*
 * Choices for what the home button does; HomeButtonFragment maps each one to its summary text.
 */
package nl.zalnolia.kitkatlauncher.model;

public enum HomeButtonAction {

    DO_NOTHING,
    GO_TO_FAR_LEFT_SCREEN,
    GO_TO_CENTER_SCREEN,
    GO_TO_FAR_RIGHT_SCREEN
}
