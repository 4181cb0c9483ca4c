/*
 * A base AuthModel that fixes the code, phone and password limits and loads country data from
 * CountriesHelper in the app language. loadCountries reads countries on a computation thread and
 * delivers them on the main thread. predictCountry reads them on the caller's thread and picks one
 * from the SIM.
 */
package com.vk.auth

import android.content.Context

import com.vk.auth.countries.CountriesHelper
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.AuthModel
import com.vk.core.util.LangUtils
import com.vk.registration.funnels.checkSubCode

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.regex.Pattern

abstract class DefaultAuthModel(context: Context) : AuthModel {

    val appContext: Context = context.applicationContext

    final override fun getScopeForAuth() {
    }

    /**
     * Matched against the whole input, this accepts exactly 8, 6 or 4 digits, so a 5-digit code
     * such as 12345 is rejected.
     */
    final override val checkCodePattern: Pattern = Pattern.compile("\\d{8}|\\d{6}|\\d{4}")
    final override val reserveCodePattern: Pattern = Pattern.compile("\\d{8}")
    final override val phoneMinLength: Int = 4
    final override fun getSignUpProfileType() {
    }
    final override val passwordMinLength: Int = 6

    @Suppress("DEPRECATION")
    final override fun loadCountries(): ObservableDoOnEach<*> {
        // fromCallable defers the read until subscription, and subscribeOn runs it on the
        // computation pool.
        val countries = Observable.fromCallable {
            CountriesHelper.getCountries(appContext, LangUtils.getAppLanguage())
        }.subscribeOn(Schedulers.computation())
        return countries
            .observeOn(AndroidSchedulers.mainThread())
            .checkSubCode()
    }

    @Suppress("DEPRECATION")
    final override fun predictCountry(): Country? {
        val countries = CountriesHelper.getCountries(appContext, LangUtils.getAppLanguage())
        return CountriesHelper.predictCountryBySim(appContext, countries)
    }
}
