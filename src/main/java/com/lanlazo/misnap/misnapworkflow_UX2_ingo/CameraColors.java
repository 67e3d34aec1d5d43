/*
 * Holds mutable static color ints with their defaults; applyColorOverrides in the workflow
 * activity overwrites them from job settings, and since they are static, an override lasts for the
 * rest of the process.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo;

public final class CameraColors {
    public static int flashButtonEnabledColor = -15561660;
    public static int flashButtonDisabledColor = -5658199;
    public static int flashTextEnabledColor = -15561660;
    public static int flashTextDisabledColor = -5658199;
    public static int navTextColor = -16777216;
    public static int hintTextColor = -16777216;
    public static int tutorialInstructionTextColor = -16777216;
    public static int tutorialButtonTextColor = -1;
    public static int tutorialButtonBackgroundColor = -15561660;
    public static int tutorialBackgroundColor = -328197;
    public static int detectedCheckOutline = -15561660;
}
