package phoneinput

/** Callbacks of the phone number input. */
interface PhoneInputListener {

    /**
     * Gates each edit of the digits: returning false drops the edit and the field keeps its
     * previous text.
     */
    fun validate(phone: String): Boolean

    /**
     * isFocused is true when the field gains focus and false when it loses it.
     */
    fun onFocusChanged(isFocused: Boolean)
}
