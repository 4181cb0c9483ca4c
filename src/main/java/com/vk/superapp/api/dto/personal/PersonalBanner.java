/*
 * Holds an immutable banner made of texts, an image URL, an action URL and a BannerType. The
 * constructor copies each argument into its matching final field without any checks, so null
 * values pass straight through.
 */
package com.vk.superapp.api.dto.personal;

public final class PersonalBanner implements Banner {
    public final String title;
    public final String description;
    public final String imageUrl;
    public final BannerType type;
    public final String actionUrl;
    public final String buttonText;
    public final String footerText;


    public PersonalBanner(String title, String description, String imageUrl,
                          BannerType type, String actionUrl, String buttonText, String footerText) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.type = type;
        this.actionUrl = actionUrl;
        this.buttonText = buttonText;
        this.footerText = footerText;
    }

}
