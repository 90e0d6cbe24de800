/*
 * A presenter whose one action, acceptAdult, runs SetUserAcceptAdultUseCase through
 * applySchedulers and then subscribes without callbacks.
 */
package ru.obterel.android.feature.catalog.is_adult_dialog

import rx.applySchedulers

import android.annotation.SuppressLint

import usecase.SetUserAcceptAdultUseCase

import moxy.InjectViewState
import moxy.MvpView

import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class IsAdultPresenter(
    private val setUserAcceptAdultUseCase: SetUserAcceptAdultUseCase
) : BasePresenter<MvpView>() {

    /**
     * The subscription returned by subscribe is dropped, which the CheckResult suppression covers,
     * and nothing here waits for or reacts to completion.
     */
    @SuppressLint("CheckResult")
    fun acceptAdult() {
        setUserAcceptAdultUseCase()
            .applySchedulers()
            .subscribe()
    }
}
