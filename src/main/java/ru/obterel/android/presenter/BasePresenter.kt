/*
 * Makes Moxy presenters own their Rx subscriptions, which are disposed together when the presenter
 * is destroyed.
 */
package ru.obterel.android.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Base of the Moxy presenters: subscriptions added to [disposables] end with the presenter.
 */
open class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    val disposables = CompositeDisposable()

    /**
     * Another name for the same container, not a second one.
     */
    val compositeDisposable: CompositeDisposable
        get() = disposables

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // After dispose, a disposable passed to addDisposable is disposed at once rather than
        // kept.
        disposables.dispose()
        super.onDestroy()
    }
}
