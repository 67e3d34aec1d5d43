/*
 * Registers itself on the default EventBus when constructed and turns each HintMessageEvent into
 * an announcement on the main thread. A hint's literal text takes precedence; otherwise a positive
 * message id is resolved as a string resource. Announcer holds the AccessibilityManager and drops
 * the announcement when the text is empty or accessibility is off. After release, every later
 * announcement is ignored.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.lanlazo.misnap.events.HintMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** While accessibility is on, speaks the workflow's hints through the accessibility service. */
public final class AccessibilityHelper {
    public Context context;
    public Announcer announcer;

    public AccessibilityHelper(Context context) {
        this.context = context;
        this.announcer = new Announcer(context);
        EventBus.getDefault().register(this);
    }

    /**
     * A missing manager counts as disabled.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHint(HintMessageEvent event) {
        if (announcer == null || context == null) return;
        // Example: text "Move closer" is announced as it is; null text with messageId 0 yields
        // null, which announce ignores.
        announcer.announce(event.text != null ? event.text : event.messageId > 0 ? context.getString(event.messageId) : null);
    }

    /** Sends announcements to the accessibility service. */
    public static final class Announcer {
        private AccessibilityManager manager;

        public Announcer(Context context) {
            manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        }

        public void announce(String text) {
            // Whether accessibility is enabled is checked on each call, so turning it on or off at
            // runtime takes effect without a new Announcer.
            if (manager == null || text == null || text.isEmpty() || !manager.isEnabled()) return;
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(text);
            manager.sendAccessibilityEvent(event);
        }

        public void release() {
            manager = null;
        }
    }
}
