/*
 * Route to "/personalInfo/PersonalInfoActivity", exposed through a static instance, with a null
 * bundle and null third and fourth arguments.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class PersonalInfoRoute extends Route {
    @NotNull
    public static final PersonalInfoRoute instance = new PersonalInfoRoute();

    public PersonalInfoRoute() {
        super("/personalInfo/PersonalInfoActivity", null, null, null, 14);
    }
}
