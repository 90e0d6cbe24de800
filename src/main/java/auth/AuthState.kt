/*
 * Models the login state as either Authorized, holding a User, or the single GuestState; two
 * Authorized states are equal when their users are equal.
 */
package auth

import model.User

sealed class AuthState {
    class Authorized(val user: User) : AuthState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Authorized) return false

            if (user != other.user) return false

            return true
        }

        override fun hashCode(): Int {
            return user.hashCode()
        }

        override fun toString(): String {
            return "Authorized(user=$user)"
        }
    }

    object GuestState : AuthState()

    /**
     * Only GuestState uses this equals, since Authorized overrides it; it is true only when
     * compared with the same GuestState object.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AuthState) return false

        return when (other) {
            is Authorized -> {
                if (this is Authorized) this.user == other.user else false
            }
            is GuestState -> other === this
        }
    }
}
