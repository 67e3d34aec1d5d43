package com.renmenia.atmlocations.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

/**
 * Builds a Koin instance factory around the definition and adds it to the module. Callers get back
 * the same factory object that was registered.
 */
public final class InstanceRegistry {
    // Creates an instance factory for the definition and registers it with the module.
    public static FactoryInstanceFactory registerInstance(BeanDefinition definition, Module module) {
        FactoryInstanceFactory instance = new FactoryInstanceFactory<>(definition);
        module.indexPrimaryType(instance);
        return instance;
    }
}
