/*
 * Lets an implementing type turn itself into an org.json JSONObject.
 */
package com.vk.core.util;

import org.json.JSONObject;

public interface JSONSerialize {

    JSONObject toJSONObject();

}
