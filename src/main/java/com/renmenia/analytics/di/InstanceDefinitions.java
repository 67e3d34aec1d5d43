/*
 * Registers a Koin definition so that its module resolves the definition's primary type through a
 * single-instance factory.
 */
package com.renmenia.analytics.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public final class InstanceDefinitions {
    /**
     * The factory is indexed under the primary type only, and the factory is returned to the
     * caller.
     */
    public static SingleInstanceFactory registerDefinition(BeanDefinition definition, Module module) {
        SingleInstanceFactory instanceFactory = new SingleInstanceFactory(definition);
        module.indexPrimaryType(instanceFactory);
        return instanceFactory;
    }
}
