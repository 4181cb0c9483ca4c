/*
 * Declares the advertisement controls for showing, preloading and hiding banner ads.
 */
package com.vk.superapp.bridges.advertisement

interface AdvertisementController {

    fun show()

    fun preload()

    fun hideBannerAd()

    interface OnAdvertisementResultCallback

    interface OnBannerAdvertisementResultCallback
}
