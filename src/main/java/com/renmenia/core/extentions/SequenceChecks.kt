package com.renmenia.core.extentions

/**
 * True when each character of [value] (two or more) is the one before it minus [step]: step -1 is a run going
 * up ("1234"), step 1 a run going down ("4321").
 */
fun isSequential(value: String, step: Int): Boolean =
    value.length > 1 && value.zipWithNext().all { (previous, next) -> previous - next == step }
