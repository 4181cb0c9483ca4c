/*
 * Models the entries a user can pick from when choosing how to verify or restore access. Every
 * entry carries a title and a priority, and RestoreType stands apart from the verification methods
 * because it has no description, icon or timeout. Verification methods share one abstract shape,
 * so code holding any of them can read info, icon and timeout without checking the concrete kind.
 * The timeout is the one value that can be replaced through the base type, via copy, which yields
 * a new item of the same kind.
 */
package com.vk.auth.verification.method_selection.api

/**
 * Being sealed, a when over an item can list RestoreType and the verification kinds exhaustively,
 * with no else branch.
 */
sealed class MethodSelectorItem(open val title: String, open val priority: Int) {

    /**
     * Has only the two common fields, so it cannot be passed where a VerificationType is expected
     * and offers no timeout copy.
     */
    data class RestoreType(
        override val title: String,
        override val priority: Int
    ) : MethodSelectorItem(title, priority)

    /**
     * Each subclass overrides all five values and forwards them to this constructor, so reading a
     * value through the base type gives the subclass's own value.
     */
    sealed class VerificationType(
        override val title: String,
        override val priority: Int,
        open val info: String,
        open val iconResId: Int,
        open val timeoutSeconds: Int
    ) : MethodSelectorItem(title, priority) {


        /**
         * Lets a caller change the timeout knowing only the base type, for example to restart a
         * countdown. It is called with a single Int, so it does not clash with the generated data
         * class copy, whose first parameter is a String.
         */
        abstract fun copy(timeoutSeconds: Int): VerificationType

        //по пушу
        data class PushType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Keeps the concrete kind: a PushType with timeout 60 copied with 0 gives a PushType
             * with timeout 0 and the other four values equal.
             */
            override fun copy(timeoutSeconds: Int): VerificationType {
                return PushType(title, priority, info, iconResId, timeoutSeconds)
            }
        }

//по смс
        data class Sms(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Same pattern as PushType, and the result stays an Sms, so equality checks against
             * other kinds still fail.
             */
            override fun copy(timeoutSeconds: Int): VerificationType {
                return Sms(title, priority, info, iconResId, timeoutSeconds)
            }
        }

//по звонку
        data class CallReset(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Rebuilds the item with every value but the timeout taken from this instance.
             */
            override fun copy(timeoutSeconds: Int): VerificationType {
                return CallReset(title, priority, info, iconResId, timeoutSeconds)
            }
        }

//по почте
        data class EmailType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Returns a new instance, and the receiver keeps its old timeout.
             */
            override fun copy(timeoutSeconds: Int): VerificationType {
                return EmailType(title, priority, info, iconResId, timeoutSeconds)
            }
        }

        //по ключу
        data class PasskeyType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Gives the same result as the generated copy called with only timeoutSeconds named,
             * but it can be reached through the base type.
             */
            override fun copy(timeoutSeconds: Int): VerificationType {
                return PasskeyType(title, priority, info, iconResId, timeoutSeconds)
            }
        }

//через приложение-генератор
        data class AppGeneratorType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Passes the values in constructor order, so reordering the constructor parameters
             * means changing this call too.
             */
            override fun copy(timeoutSeconds: Int): VerificationType {
                return AppGeneratorType(title, priority, info, iconResId, timeoutSeconds)
            }
        }

//резервный способ
        data class ReserveType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Two items built from equal values are equal as data classes, so a copy made with the
             * same timeout equals the original.
             */
            override fun copy(timeoutSeconds: Int): VerificationType {
                return ReserveType(title, priority, info, iconResId, timeoutSeconds)
            }
        }

//по паролю
        data class PasswordType(
            override val title: String,
            override val priority: Int,
            override val info: String,
            override val iconResId: Int,
            override val timeoutSeconds: Int
        ) : VerificationType(title, priority, info, iconResId, timeoutSeconds) {

            /**
             * Like every other kind, this override must return its own class, or a when over the
             * copied item would take a different branch.
             */
            override fun copy(timeoutSeconds: Int): VerificationType {
                return PasswordType(title, priority, info, iconResId, timeoutSeconds)
            }
        }
    }
}
