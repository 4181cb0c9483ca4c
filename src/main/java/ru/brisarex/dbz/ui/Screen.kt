/*
 * Enums name the navigation destinations, and each route is its constant's name; UpdateScreens
 * keeps the forced-update screen apart from Screen.
 */
package ru.brisarex.dbz.ui

enum class Screen {
    Auth,
    AreYouWorker,
    Phone,
    CodeFromCall,
    CodeFromSms,
    Main,
    City,
    Chat,
    Notifications,
    SearchTask,
    AdditionalInfoContainer,
    Address,
    Total,
    SetWorkVolume,
    SetFinalOrderPrice,
    CancelOrderReason,
    OrderDetails,
    OrderDetail,
    Services,
    Orders,
    Profile,
    ReplaceOrder,
    UserInfo;

    /**
     * Renaming a constant also changes its route string.
     */
    val route: String
        get() = name
}

enum class UpdateScreens {
    ForceUpdate
}
