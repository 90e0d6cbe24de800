/*
 * Aliases for RxJava subjects: any Subject, and a BehaviorSubject that replays its latest value.
 */
package app.rx

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

typealias Observable2<T> = Subject<T>

typealias ValueSubject<T> = BehaviorSubject<T>
