/*
 * Maps each WebAppEmbeddedUrl to a ResolvingResult that pairs it with the fixed app and appId
 * given at construction, so it can serve as a mapping function.
 */
package com.vk.superapp.api.internal

import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import kotlin.jvm.functions.Function1

internal class ResolvingResultMapper(
    private val app: WebApiApplication,
    private val appId: Long
) :
    Function1<WebAppEmbeddedUrl, ResolvingResult> {
    override operator fun invoke(url: WebAppEmbeddedUrl): ResolvingResult {
        return ResolvingResult(app, url, appId)
    }
}
