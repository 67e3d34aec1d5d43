/*
 * Supplies the Gson instance for the scope; setLenient makes it accept some malformed JSON that
 * strict parsing would reject.
 */
package com.renmenia.greendotmobilesdk.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GsonProvider : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        return GsonBuilder().setLenient().create()
    }
}
