package com.vk.auth.enterphone.choosecountry

/**
 * One row of the country chooser's list: a letter heading, a country, a search result or the
 * empty-list placeholder.
 */
abstract class Item
