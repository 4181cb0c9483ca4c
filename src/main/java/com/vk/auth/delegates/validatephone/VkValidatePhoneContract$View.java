/*
 * Phone-validation view contract that adds nothing beyond the common API error view.
 */
package com.vk.auth.delegates.validatephone;

import com.vk.auth.base.CommonApiErrorView;

public interface VkValidatePhoneContract$View extends CommonApiErrorView {
}
