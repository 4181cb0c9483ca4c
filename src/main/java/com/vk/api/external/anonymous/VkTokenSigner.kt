package com.vk.api.external.anonymous

/**
 * A source of signed anonymous tokens, such as the signing services of other installed apps that
 * AnonymousTokenSigningProvider reaches over IPC.
 */
interface VkTokenSigner
