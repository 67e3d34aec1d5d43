/*
 * Registers view-model factories with ViewModelFactories. GDApplication's onCreate calls register
 * before it starts its SDKs.
 */
package com.aldania.core

import com.aldania.baseuilib.basecomponent.ViewModelFactories
import com.aldania.core.features.auth.viewmodel.AccountApplicationStatusViewModel
import com.aldania.core.features.auth.viewmodel.AccountApplicationStatusViewModel_Factory
import com.aldania.core.features.auth.viewmodel.LoginUpdatePhoneViewModel
import com.aldania.core.features.auth.viewmodel.LoginUpdatePhoneViewModel_Factory
import com.aldania.networkcorelib.connections.auth.data.AuthConnection_Factory
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection_Factory

/**
 * The app's injected view models with their generated factories (what Hilt's generated
 * view-model map holds), registered at start by [GDApplication].
 */
object AppViewModels {
    fun register() {
        // Each registered lambda builds its view model through the generated factory. That factory
        // is given the generated factory of the connection the view model needs, and get runs it.
        ViewModelFactories.register(LoginUpdatePhoneViewModel::class.java) {
            LoginUpdatePhoneViewModel_Factory.create(UserManagementConnection_Factory.create()).get()
        }
        ViewModelFactories.register(AccountApplicationStatusViewModel::class.java) {
            AccountApplicationStatusViewModel_Factory.create(AuthConnection_Factory.create()).get()
        }
    }
}
