package com.vk.toggle.internal.storage

import com.vk.toggle.FeatureStorage

/**
 * The helper a [FeatureStorage] hands out as its `helper`; it is bound to the storage it was made for.
 */
class ToggleStorageHelper(val storage: FeatureStorage)
