/*
 * Holds the entered phone number as MVI input state and parcels it by hand, writing and reading
 * the single phone string.
 */
package ru.obterel.android.composable.feature.ui.components.phoneinput.component.contract

import android.os.Parcel
import android.os.Parcelable
import app.mvi.contract.InputState

data class PhoneNumberInputState(
    val phone: String = ""
) : InputState, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumberInputState> {
        override fun createFromParcel(parcel: Parcel): PhoneNumberInputState {
            // Reads back the one string writeToParcel wrote, so the two must stay in step; a null
            // read throws here.
            return PhoneNumberInputState(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PhoneNumberInputState?> {
            return arrayOfNulls(size)
        }
    }

}
