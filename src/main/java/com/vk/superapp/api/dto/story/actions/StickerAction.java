/*
 * Abstract stream-parcelable sticker action whose subclasses must supply their own JSON form
 * through toJson.
 */
package com.vk.superapp.api.dto.story.actions;

import com.vk.core.serialize.Serializer;

import org.json.JSONObject;

public abstract class StickerAction extends Serializer.StreamParcelableAdapter {
    public abstract JSONObject toJson();
}
