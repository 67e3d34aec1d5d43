package com.renmenia.analytics.di;

import org.koin.core.instance.e;

public final class InstanceDefinitions {
    /**
     * A new e is built from the definition, passed to module.f, and that same object is returned
     * to the caller.
     */
    public static e registerDefinition(org.koin.core.definition.a definition, org.koin.core.module.a module) {
        e instanceFactory = new e(definition);
        module.f(instanceFactory);
        return instanceFactory;
    }
}
