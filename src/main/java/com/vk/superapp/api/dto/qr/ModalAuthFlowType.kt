package com.vk.superapp.api.dto.qr

/**
 * How a modal auth was started: by a QR code or from the mobile web version.
 */
enum class ModalAuthFlowType {
    QrAuthFlow,
    MvkAuthFlow
}
