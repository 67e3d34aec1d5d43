/*
 * The height choices that ConversationBottomSheet.getSheetHeight maps to half-screen, wrap-content
 * or match-parent.
 */
package bottomsheet;

public enum SheetSize {
    FULL_SCREEN,
    HALF_SCREEN,
    WRAP_SCREEN
}
