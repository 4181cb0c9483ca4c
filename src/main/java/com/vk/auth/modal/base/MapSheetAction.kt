/*
 * When invoked, opens the map bottom sheet, passing the location, IP address, auth id and app id
 * from the given ModalAuthInfo as arguments. The presenter's view must be a ModalAuthBottomSheet,
 * and its current event screen decides the QR-flow flag.
 */
package com.vk.auth.modal.base

import android.os.Bundle

import com.vk.stat.sak.scheme.SchemeStatSak

internal class MapSheetAction(
    private val presenter: ModalAuthPresenter<ModalAuthContract.View>,
    private val info: ModalAuthInfo
) : () -> Unit {

    override fun invoke() {
        val ipAddress = info.ipAddress
        val locationName = info.locationAuthName
        val mapUrl = info.locationAuthMapUrl
        val authId = info.authId
        // If scopeScreenInfo is null, toString gives the text "null" rather than a null value.
        val appId = info.scopeScreenInfo?.appId.toString()
        (presenter.view as ModalAuthBottomSheet).apply {
            val isQrFlow = eventScreen == SchemeStatSak.EventScreen.QR_CODE_ASK_CONFIRM
            ModalMapBottomSheet().also {
                it.arguments = Bundle(6).apply {
                    putString("map_url", mapUrl)
                    putString("location_name", locationName)
                    putString("ip_address", ipAddress)
                    putBoolean("is_qr_flow", isQrFlow)
                    putString("auth_id", authId)
                    putString("app_id", appId)
                }
                it.show(requireActivity().supportFragmentManager, "qr_map_bottom_sheet")
            }
        }
    }
}
