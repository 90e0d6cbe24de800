/*
 * Lets Gson keep a JSON boolean in an Int? field: read gives 1 for true, 0 for false and null for
 * JSON null, and write reverses that, throwing IllegalArgumentException for any number other than
 * 0 or 1.
 */
package ru.obterel.android.data.Utility

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class BooleanToIntTypeAdapter private constructor() : TypeAdapter<Int?>() {
    @Throws(IOException::class)
    override fun read(`in`: JsonReader): Int? {
        val token = `in`.peek()
        if (token == JsonToken.NULL) {
            return null
        }
        // nextBoolean accepts only a boolean token, so a numeric 1 in the JSON throws here rather
        // than being read.
        return if (`in`.nextBoolean()) 1 else 0
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.nullValue()
        } else {
            when (value) {
                0 -> {
                    out.value(false)
                    return
                }
                1 -> {
                    out.value(true)
                    return
                }
                else -> throw IllegalArgumentException("Cannot convert $value to a boolean literal")
            }
        }
    }

}
