/*
 * Captures the Address type as a Gson TypeToken for deserialization.
 */
package ru.obterel.android.data.cache

import com.google.gson.reflect.TypeToken
import model.Address

class AddressTypeToken : TypeToken<Address>()
