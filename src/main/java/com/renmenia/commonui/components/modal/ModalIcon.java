/*
 * Pairs each modal icon choice with an integer resource id taken from ResourceIds, so callers pick
 * an icon by enum constant and read the id back through getDrawableId.
 */
package com.renmenia.commonui.components.modal;

import com.renmenia.greendotmobilesdk.ResourceIds;

public enum ModalIcon {

    WARNING(ResourceIds.iconWarning),
    ERROR(ResourceIds.iconError),
    LOCK(ResourceIds.iconLock),
    CHECK(ResourceIds.iconCheck),
    SUCCESS(ResourceIds.iconSuccess),
    CAMERA(ResourceIds.iconCamera),
    WAIT(ResourceIds.iconWait),
    MOBILE(ResourceIds.iconMobile),
    LOGOUT(ResourceIds.iconLogout),
    USER_BACK(ResourceIds.iconUserBack),
    MULTIPLE_CARDS(ResourceIds.iconMultipleCards),
    DOCUMENT(ResourceIds.iconDocument),
    MEDIAS(ResourceIds.iconMedias),
    CLOSE(ResourceIds.iconClose),
    REFRESH(ResourceIds.iconRefresh),
    ARCHIVE(ResourceIds.iconArchive),
    ENVELOPE(ResourceIds.iconEnvelope),
    BIOMETRIC(ResourceIds.iconBiometric),
    TRACK(ResourceIds.iconTrack),
    CALENDER_BLUE(ResourceIds.iconCalenderBlue),
    UPGRADE(ResourceIds.iconUpgrade);

    /**
     * Fixed per constant when the enum is loaded; the constants hold no other state.
     */
    private final int drawableId;

    ModalIcon(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * Returns the id the constructor stored for this constant, with no lookup or check.
     */
    public final int getDrawableId() {
        return drawableId;
    }
}
