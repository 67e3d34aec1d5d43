package com.renmenia.atmlocations.di;

/**
 * Builds a Koin instance factory around the definition and adds it to the module. Callers get back
 * the same factory object that was registered.
 */
public final class InstanceRegistry {
    // Creates an instance factory for the definition and registers it with the module.
    public static org.koin.core.instance.a registerInstance(org.koin.core.definition.a definition, org.koin.core.module.a module) {
        org.koin.core.instance.a instance = new org.koin.core.instance.a<>(definition);
        module.f(instance);
        return instance;
    }
}
