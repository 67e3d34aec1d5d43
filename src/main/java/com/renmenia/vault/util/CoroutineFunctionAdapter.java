/*
 * Presents a two-argument function whose second argument is a Continuation as a raw Function2.
 * invoke casts the second argument and forwards both, returning the result unchanged, including
 * any suspension marker.
 */
package com.renmenia.vault.util;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutineFunctionAdapter implements Function2 {
    public final Function2<Object, Continuation<Object>, Object> function;

    public CoroutineFunctionAdapter(Function2<Object, ? super Continuation<Object>, ? extends Object> function2) {
        this.function = (Function2<Object, Continuation<Object>, Object>) (Function2) function2;
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        Continuation continuation = (Continuation) t2;
        return this.function.invoke(t1, continuation);
    }
}
