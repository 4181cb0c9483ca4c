/*
 * Realm-stored user record whose fields map directly to stored columns, plus read-only helpers
 * derived from them: subscription tier checks, review count, total response quota, short display
 * name and a formatted phone.
 */
package ru.brisarex.dbz.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.text.AnnotatedString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import ru.brisarex.dbz.utils.PhoneNumberFilter

@StabilityInferred(parameters = 0) open class User(
    @PrimaryKey
    var id: String = "",
    var firstname: String? = null,
    var lastname: String? = null,
    var avatarUrl: String? = null,
    var rating: Rating? = null,
    var isCertified: Boolean = false,
    var isPassportConfirmed: Boolean = false,
    var isVaccinated: Boolean = false,
    var phone: String? = "",
    var email: String? = null,
    var city: City? = null,
    var createdAt: Date = Date(),
    var description: String? = "",
    var certifications: String? = null,
    var rewards: RealmList<Reward>? = null,
    var images: RealmList<Picture>? = null,
    var categories: RealmList<Category>? = null,
    var availableOrderResponses: Int? = null,
    var subscriptionPlan: SubscriptionPlan? = null,
    var bonusOrderResponses: BonusOrderResponses? = null,
    var imagesCount: Int? = null,
    var discountForCustomers: Int? = null,
) : RealmObject()
{
    fun hasSubscription(): Boolean = isPro() || isVip()
    /**
     * Plan tiers are matched by exact variant string; a null plan or any other variant makes both
     * checks false.
     */
    fun isPro() = subscriptionPlan?.variant == "PRO"
    fun isVip() = subscriptionPlan?.variant == "VIP"
    /**
     * Insurance follows the VIP tier alone.
     */
    fun hasInsurance(): Boolean = isVip()
    fun hasSelectedCategories(): Boolean = !categories.isNullOrEmpty()

    val reviewCount
        get() = rating?.count ?: 0

    /**
     * Bonus responses are added only when both counts exist: 5 plus responsesLeft 3 gives 8, a
     * null responsesLeft adds 0, and a null availableOrderResponses yields null even when a bonus
     * exists.
     */
    val availableResponses
        get() = (bonusOrderResponses?.let { bor -> availableOrderResponses?.let { it + (bor.responsesLeft ?: 0) } }
            ?: availableOrderResponses)

    /**
     * First name plus the last name's initial, e.g. "Ann" and "Lee" give "Ann L."; a null first
     * name gives null, and a result that is empty after trimming becomes null.
     */
    val name: String?
        get() = firstname
            ?.let { "$it ${lastname?.firstOrNull()?.let { l -> "$l." } ?: ""}".trim() }
            ?.ifEmpty { null }

    val formattedPhone: String?
        get() = phone?.let {
            // Reuses the phone filter's transformed text, so the result matches what that filter
            // shows; a null phone stays null.
            PhoneNumberFilter().filter(AnnotatedString(it)).text.toString()
        }
}
