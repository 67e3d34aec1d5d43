/*
 * Describes each action an account may be required to take, carrying an external type string,
 * title and subtitle string resources, an icon resource and a sort order, all exposed through
 * getters.
 */
package com.renmenia.featurecontrol.domain.model;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.StringRes;

import org.jetbrains.annotations.NotNull;

public enum RequiredAction {
    /**
     * Each constant passes type, title, subtitle, icon and sort order in that order; the three
     * constants with sort order 1 tie, so a stable ascending sort keeps their input order and
     * places them after ACTIVATE_CARD, which has 0.
     */
    VERIFY_MOBILE("MobileVerificationRequired", StringRes.verifyMobileTitle, StringRes.verifyMobileSubtitle, ResourceIds.verifyMobileIcon, 1),
    VERIFY_EMAIL("EmailVerificationRequired", StringRes.verifyEmailTitle, StringRes.verifyEmailSubtitle, ResourceIds.verifyEmailIcon, 1),
    CHANGE_ADDRESS("ChangeAddressRequired", StringRes.changeAddressTitle, StringRes.changeAddressSubtitle, ResourceIds.changeAddressIcon, 1),
    ACTIVATE_CARD("ActivePhysicalCardRequired", StringRes.activateCardTitle, StringRes.activateCardSubtitle, ResourceIds.activateCardIcon, 0);

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull private final String type;
    private final int title;
    private final int subtitle;
    private final int sortOrder;
    private final int iconRes;

    /**
     * The constructor takes iconRes before sortOrder, which is the reverse of the field order, so
     * in each constant the last two arguments are the icon and then the sort order; swapping them
     * would still compile, because both are int.
     */
    RequiredAction(String type, int title, int subtitle, int iconRes, int sortOrder) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.sortOrder = sortOrder;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final int getSubtitle() {
        return subtitle;
    }

    public final int getTitle() {
        return title;
    }

    @NotNull
    public final String getType() {
        return type;
    }

    public static final class Companion {
    }
}
