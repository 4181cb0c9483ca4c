/*
 * Builds the apps.getLeaderboardByApp call for one app and turns the response into one leaderboard
 * row per entry in items, each joined to the profile with the same user id. The global and
 * user_result flags are passed through as integers.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class AppsGetLeaderboardByApp(
    appId: Long,
    global: Int,
    userResult: Int
) : WebApiRequest<List<WebGameLeaderboard>>("apps.getLeaderboardByApp") {

    init {
        param("global", global)
        param("user_result", userResult)
        param("app_id", appId)
    }

    override fun parse(json: JSONObject): List<WebGameLeaderboard> {
        val response = json.getJSONObject("response")
        // If either items or profiles is missing, the whole result is empty, even when the other
        // array has entries.
        val itemsArray = response.optJSONArray("items") ?: return emptyList()
        val profilesArray = response.optJSONArray("profiles") ?: return emptyList()
        val profilesJson = (0 until profilesArray.length()).map { profilesArray.get(it) as? JSONObject }.filterNotNull()
        // Profiles are keyed by user id, so a repeated id keeps the last profile, and an item
        // whose user has no profile gets a null profile.
        val profiles = profilesJson.map { profile -> WebUserShortInfo.CREATOR.parse(profile) }
            .associateBy { it.id }
        val items = (0 until itemsArray.length()).map {
            val itemJson = itemsArray.getJSONObject(it)
            val userId = UserId(itemJson.getLong("user_id"))
            var globalPosition = 0
            val field = itemJson.optString("points")
            val levelField = itemJson.optString("level")
            val scoreField = itemJson.optString("score")
            var score = 0
            var isPoints = false
            // Points wins over level, and level wins over score; only level gives isPoints false.
            // For example {"level":"7"} gives 7 and false, {"score":"12"} gives 12 and true, and a
            // non-numeric value such as "abc" gives 0. An item with none of the three keeps 0 and
            // false.
            if (field.isEmpty()) {
                if (levelField.isNotEmpty()) {
                    score = try {
                        levelField.toInt()
                    } catch (ex: Exception) {
                        0
                    }
                } else if (scoreField.isNotEmpty()) {
                    isPoints = true
                    score = try {
                        scoreField.toInt()
                    } catch (ex: Exception) {
                        0
                    }
                }
            } else {
                isPoints = true
                score = try {
                    field.toInt()
                } catch (ex: Exception) {
                    0
                }
            }

            WebGameLeaderboard(profiles[userId], userId, score, globalPosition, isPoints)
        }
        return items
    }
}
