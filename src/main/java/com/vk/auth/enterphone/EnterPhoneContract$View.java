/*
 * View contract for phone entry. It exposes country selections as a PublishSubject and the number
 * without its country code as a mapped observable, and it accepts country lists, errors and
 * keyboard requests.
 */
package com.vk.auth.enterphone;

import com.vk.auth.base.AuthView;
import com.vk.auth.enterphone.choosecountry.Country;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

public interface EnterPhoneContract$View extends AuthView {
    void hideIncorrectPhoneError();

    void lockContinueButton(boolean locked);

    PublishSubject observeCountry();

    ObservableMap observePhoneWithoutCode();

    void setChooseCountryEnable(boolean enabled);

    void showCountry(Country country);

    void showCountryChooser(List<Country> countries);

    void showIncorrectPhoneError();

    void showPhoneKeyboard();

    void showPhoneWithoutCode(String phone);
}
