/*
 * Default drawable slots, each an Integer drawable resource id in a public mutable field, with no
 * setters or checks. ChatTheme.getDrawable and getDrawableId resolve these values. A host can
 * therefore assign another Integer id or a "@drawable/name" string; any other value resolves to
 * null or 0.
 */
package app.text;

import com.aldania.conversationsdk.R;

public class ThemeDrawables {
    public Object bgWithShadow = R.drawable.conversation_bg_with_shadow;
    public Object primaryButton = R.drawable.shape_primary_button;
    public Object primaryButtonFill = R.drawable.shape_primary_button_fill;
    public Object customCursorShape = R.drawable.conversation_shape_input_view_custom_cursor;
    public Object icAttachment = R.drawable.conversation_ic_attachment;
    public Object r16GreyInputBg = R.drawable.shape_r16_grey_input_bg;
    public Object chatSendEnable = R.drawable.conversation_chat_send_enable;
    public Object chatSendDisable = R.drawable.conversation_chat_send_disable;
    public Object bubbleLeftTail = R.drawable.conversation_bubble_left_tail;
    public Object bubbleRightTail = R.drawable.conversation_bubble_right_tail;
    public Object icAlertError = R.drawable.conversation_ic_alert_error;
    public Object inputFieldFocusedBg = R.drawable.conversation_input_field_focused_bg;
    public Object icLandingLeaveMessage = R.drawable.conversation_ic_landig_leave_message;
    public Object icLeaveMessage = R.drawable.conversation_ic_leave_message;
    public Object icSuccess = R.drawable.conversation_ic_success;
    public Object icDisconnectError = R.drawable.conversation_ic_disconnect_error;
    public Object icHoopAgent = R.drawable.conversation_ic_hoop_agent;
    public Object icRightArrow = R.drawable.conversation_ic_right_arrow;
    public Object icChatClose = R.drawable.ic_chat_close;
    public Object icHoop = R.drawable.conversation_ic_hoop;
    public Object icHoopLeaveMessage = R.drawable.conversation_ic_hoop_leave_message;
    public Object icChatMinimize = R.drawable.ic_chat_minimize;
    public Object icAlertClose = R.drawable.conversation_ic_alert_close;
    public Object icConnecting = R.drawable.convesation_ic_connecting;
    public Object shadowCircleWhiteGrey = R.drawable.shape_shadow_circle_white_grey;
    public Object r8GreyBg = R.drawable.shape_r8_grey_bg;
    public Object r8WhiteBg = R.drawable.shape_r8_white_bg;
    public Object icIncomingBubble = R.drawable.conversation_ic_incoming_bubble;
    public Object icOutcomingBubble = R.drawable.conversation_ic_outcoming_bubble;
    public Object buttonChatSendDrawable = R.drawable.shape_button_chat_send_drawable;
    public Object topR8TranslucentBg = R.drawable.shape_top_r8_translucent_bg;
}
