/*
 * Lists four status constants that carry no annotations or fields.
 */
package com.renmenia.commonapi.domain.model.featurecontrol;

public enum PersoStatus {

    NotApplicable,

    NPNR,

    TempPersoApproved,

    PersoActivated
}
