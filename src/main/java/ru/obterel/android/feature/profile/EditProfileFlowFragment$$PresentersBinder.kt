/*
 * Gives Moxy the profile fragment's only presenter field, through which Moxy obtains and assigns
 * the EditProfilePresenter.
 */
package ru.obterel.android.feature.profile

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditProfileFlowFragment$$PresentersBinder` : PresenterBinder<EditProfileFlowFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditProfileFlowFragment>> {
        // Holds exactly one entry, for the fragment's single @InjectPresenter field.
        val list = ArrayList<PresenterField<in EditProfileFlowFragment>>(1)
        list.add(PresenterFieldBinder())
        return list
    }

    /**
     * Binds the field named "presenter" with a null tag. Moxy creates the instance from
     * providePresenter and writes it back through bind.
     */
    inner class PresenterFieldBinder : PresenterField<EditProfileFlowFragment>("presenter", null, EditProfilePresenter::class.java) {
        override fun bind(target: EditProfileFlowFragment, cicero: MvpPresenter<*>) {
            // The cast throws ClassCastException if cicero is not an EditProfilePresenter.
            target.presenter = cicero as EditProfilePresenter
        }

        override fun providePresenter(delegateTarget: EditProfileFlowFragment): MvpPresenter<*> {
            // This calls the fragment's own providePresenter, not the method of the same name on
            // this field.
            return delegateTarget.providePresenter()
        }
    }

}
