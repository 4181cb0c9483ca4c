/*
 * Abstract base for stickers that serialize both to a stream and to JSON; the constructor keeps no
 * field for its WebTransform argument.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;
import com.vk.core.util.JSONSerialize;

public abstract class WebSticker extends Serializer.StreamParcelableAdapter implements JSONSerialize {
    public WebSticker(WebTransform webTransform) {
    }
}
