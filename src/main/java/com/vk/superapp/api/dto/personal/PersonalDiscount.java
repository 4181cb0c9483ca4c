/*
 * Holds an immutable discount made of its id, a PersonalBanner, an integer amount and short user
 * info. Each field is set once, in the constructor, without checks.
 */
package com.vk.superapp.api.dto.personal;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

public final class PersonalDiscount {
    public final int discountId;
    public final PersonalBanner banner;
    public final int amount;
    public final WebUserShortInfo user;

    public PersonalDiscount(int discountId, PersonalBanner banner, int amount, WebUserShortInfo user) {
        this.discountId = discountId;
        this.banner = banner;
        this.amount = amount;
        this.user = user;
    }

}
