/*
 * Gson reads the API's JSON 1 as OK, and value keeps that number.
 */
package com.vk.api.generated.base.dto

import com.google.gson.annotations.SerializedName

public enum class BaseOkResponseDto(
  public val `value`: Int,
) {
  @SerializedName("1")
  OK(1),
  ;
}
