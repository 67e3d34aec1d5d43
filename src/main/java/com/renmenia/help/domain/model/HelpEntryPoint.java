/*
 * Lists the help center's entry points, each pairing an icon and a title resource with a
 * FeatureKey and a flag for showing it regardless of that key; the getters only return these
 * stored values.
 */
package com.renmenia.help.domain.model;

import com.renmenia.featurecontrol.core.FeatureKey;
import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.StringRes;

public enum HelpEntryPoint {
    CHAT_WITH_US(ResourceIds.chatWithUsIcon, StringRes.chatWithUsTitle, FeatureKey.TwilioChat, false),

    DISPUTE_TRANSACTION(ResourceIds.disputeTransactionIcon, StringRes.disputeTransactionTitle, FeatureKey.HelpCenterDispute, false),

    CONTACT_US(ResourceIds.contactUsIcon, StringRes.contactUsTitle, FeatureKey.HelpCenterContactUs, false);

    private final int iconResId;
    private final int titleResId;
    private final FeatureKey libraryFeatureName;
    /**
     * False for all three constants declared here.
     */
    private final boolean isAlwaysVisible;

    HelpEntryPoint(int iconResId, int titleResId, FeatureKey libraryFeatureName, boolean isAlwaysVisible) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.libraryFeatureName = libraryFeatureName;
        this.isAlwaysVisible = isAlwaysVisible;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final FeatureKey getLibraryFeatureName() {
        return libraryFeatureName;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final boolean isAlwaysVisible() {
        return isAlwaysVisible;
    }
}
