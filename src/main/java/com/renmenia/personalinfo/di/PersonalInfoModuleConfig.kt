package com.renmenia.personalinfo.di

import org.koin.core.module.Module

// Every definition is registered as a factory, so each lookup creates a new instance.
internal val PersonalInfoModuleConfig: Module.() -> Unit = {
    factory(definition = PersonalInfoViewModelDefinition)
    factory(definition = ChangeEmailViewModelDefinition)
    factory(definition = UpdateAvatarViewModelDefinition)
    factory(definition = ChangeEmailUseCaseDefinition)
}
