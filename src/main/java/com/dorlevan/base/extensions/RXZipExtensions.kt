/*
 * Pairs two sources by position, so the nth item of each forms the nth Pair; once either source
 * runs out, no further pairs are emitted.
 */
package com.dorlevan.base.extensions

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

/**
 * Uses [Observable.zip] with 2 given sources.
 */
fun <T1, T2> observableZip2(source1: ObservableSource<out T1>, source2: ObservableSource<out T2>): Observable<Pair<T1, T2>> {
    return Observable.zip(
        source1, source2,
        BiFunction {
                t1: T1, t2: T2 ->
            Pair(t1, t2)
        })
}
