package com.vk.auth.commonerror.delegate

/**
 * What a screen gives the common API error handler to show errors that are not tied to an input
 * field (alerts, fullscreen errors). Each strategy casts it to the implementation it works with.
 */
interface CommonApiErrorViewDelegate
