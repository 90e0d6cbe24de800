package stream

import io.reactivex.rxjava3.subjects.Subject

/** A stream that both emits to its subscribers and accepts new values. */
typealias ValueStream<T> = Subject<T>

/** A stream of values kept for later subscribers. */
typealias ValueRelay<T> = Subject<T>
