package com.vk.auth.commonerror.delegate

/**
 * What a screen gives the common API error handler to show an error under its input field. The
 * input strategy casts it to the implementation it works with.
 */
interface InputApiErrorViewDelegate
