/*
 * Reports the outcome of sharing back to the web page as SHARE success or failure events sent
 * through the VkBrowser. handleShareResult reads the boolean extras of an activity result and
 * packs every flagged share type into one "items" array. storyShareHandler and
 * wallPostShareHandler each report a single published story or post. shareVkApp opens the system
 * chooser and subscribes to SystemSharingRxEvent on RxBus, and SharingEventSubscriber turns the
 * first such event into a SHARE event. sharingActive, vkAppShare and sharingDisposable carry state
 * from shareVkApp to the handlers and the subscriber.
 */
package com.vk.superapp.browser.internal.utils.share

import android.app.Activity
import android.content.Intent
import com.vk.rx.RxBus
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.dto.EventWallPost
import com.vk.superapp.bridges.dto.WebTarget
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.ui.router.BaseBrowserSuperrappUiRouter
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.navigation.data.AppShareType
import info.dombezzabot.client.R
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject
import superapp.SuperappBridgeRegistry

/**
 * Контроллер для управления процессом шаринга в VK приложении.
 * 
 * Обрабатывает результаты шаринга и публикацию историй и постов.
 * Интегрируется с различными типами шаринга: сообщения, посты, истории, внешние приложения.
 */
internal class SharingController(
    
    /** Браузер для отправки результатов шаринга */
    private val browser: VkBrowser,

    /** Колбэк для отслеживания типов шаринга */
    private val shareCallback: ((AppShareType) -> Unit)?,
) {
    /** Флаг активности текущей сессии шаринга */
    var sharingActive: Boolean = false
    
    /** Флаг, при котором отмена шаринга не сообщается как ошибка */
    var vkAppShare: Boolean = false
    
    /** Disposable для управления подпиской на события шаринга */
    private var sharingDisposable: Disposable? = null

    /** Обработчик публикации историй */
    val storyShareHandler = { _: Int, _: Int, storyId: String ->
        val response = JSONObject()
        response.put("type", AppShareType.STORY.value)
        response.put("story_id", storyId)

        browser.sendSuccessEvent(JsApiMethodType.SHARE, response)


        val currentTime = System.currentTimeMillis()

        if (sharingActive) {
            // Ending the RxBus subscription here means a system-sharing event published after the
            // story is reported no longer produces a second SHARE event from
            // SharingEventSubscriber.
            sharingDisposable?.dispose()
            sharingActive = false
        }
    }

    /** Обработчик публикации постов на стене */
    val wallPostShareHandler = { _: Int, _: Int, wallPost: EventWallPost ->
        val response = JSONObject()
        response.put("type", AppShareType.POST.value)
        response.put("post_id", "null_0")

        browser.sendSuccessEvent(JsApiMethodType.SHARE, response)

        val currentTime = System.currentTimeMillis()

        if (sharingActive) {
            sharingDisposable?.dispose()
            sharingActive = false
        }
    }

    /**
     * Обрабатывает результат из Activity для результатов шаринга.
     * 
     * @param resultCode Код результата из startActivityForResult
     * @param data Данные Intent, содержащие информацию о результате шаринга
     */
    fun handleShareResult(resultCode: Int, data: Intent?) {
        // Any code other than RESULT_OK, including a cancelled share, takes the else branch and
        // builds no items.
        if (resultCode == Activity.RESULT_OK) {
            val usersArray = JSONArray()

            // The message entry is added only when the extra is present and true. An extra set to
            // false is skipped exactly like a missing one.
            if (data != null && data.hasExtra(AppShareType.MESSAGE.value) && data.getBooleanExtra(AppShareType.MESSAGE.value, false)) {
                val shareData = JSONObject()
                shareData.put("type", AppShareType.MESSAGE.value)

                shareCallback?.invoke(AppShareType.MESSAGE)

                // A missing "targets" list becomes an empty array. A target with an empty first or
                // last name is dropped: of two targets where one has an empty lastName, only one
                // user is written.
                val targetUsers = data.getParcelableArrayListExtra<WebTarget>("targets")?.let { targets ->
                    JSONArray().apply {
                        targets.forEach { target ->
                            if (target.firstName.isNotEmpty() && target.lastName.isNotEmpty()) {
                                val user = JSONObject()
                                user.put("id", target.id)
                                user.put("first_name", target.firstName)
                                user.put("last_name", target.lastName)
                                user.put("photo", target.photoUrl)
                                user.put("sex", target.sex)
                                put(user)
                            }
                        }
                    }
                } ?: JSONArray()

                // When no target qualifies, the "users" key is left out and the entry holds only
                // its type.
                if (targetUsers.length() > 0) {
                    shareData.put("users", targetUsers)
                }

                usersArray.put(shareData)
            }

            // The order of these calls, after the message entry, fixes the order of the items.
            // Each extra that is true adds one entry and calls shareCallback once, so QR and STORY
            // both true give two entries in that order.
            addShareTypeResult(data, usersArray, AppShareType.QR)
            addShareTypeResult(data, usersArray, AppShareType.OTHER)
            addShareTypeResult(data, usersArray, AppShareType.COPY_LINK)
            addShareTypeResult(data, usersArray, AppShareType.STORY)
            addShareTypeResult(data, usersArray, AppShareType.POST)
            addShareTypeResult(data, usersArray, AppShareType.CREATE_CHAT)
            addShareTypeResult(data, usersArray, AppShareType.WALL)

            // An OK result with no true flags sends no event to the browser at all.
            if (usersArray.length() > 0) {
                val response = JSONObject().put("items", usersArray)
                browser.sendSuccessEvent(JsApiMethodType.SHARE, response)
            }
        } else {
            // vkAppShare keeps the value given to the last shareVkApp call, and that value also
            // governs cancellations reported here.
            if (!vkAppShare) {
                browser.sendFailureEvent(JsApiMethodType.SHARE, VkAppsErrors.Client.USER_DENIED)
            }
        }
    }

    /**
     * Appends {"type": value} for one share type and notifies shareCallback. A null Intent adds
     * nothing.
     */
    private fun addShareTypeResult(data: Intent?, resultArray: JSONArray, shareType: AppShareType) {
        if (data != null && data.hasExtra(shareType.value) && data.getBooleanExtra(shareType.value, false)) {
            val entry = JSONObject()
            entry.put("type", shareType.value)

            shareCallback?.invoke(shareType)

            resultArray.put(entry)
        }
    }

    /**
     * Выполняет шаринг во внешних приложениях Android.
     * 
     * @param currentInfo Информация о текущем приложении
     * @param message Сообщение для шаринга
     * @param checkAppPrivate Флаг, при котором отмена шаринга не сообщается как ошибка
     */
    fun shareVkApp(currentInfo: WebApiApplication, message: String, checkAppPrivate: Boolean) {
        vkAppShare = checkAppPrivate
        sharingActive = true

        val sharingBus = RxBus.instance
        val eventObservable = sharingBus.events.ofType(SystemSharingRxEvent::class.java)

        val eventConsumer = SharingEventSubscriber(this)
        // Disposing any earlier subscription first keeps only one subscriber attached, so one
        // system event cannot be reported twice.
        sharingDisposable?.dispose()
        // The subscription is made before the chooser is launched, so the SharingIntentSent or
        // SharingIntentFail published below can reach this controller.
        sharingDisposable = eventObservable.subscribe(eventConsumer)

        val router = SuperappBridgeRegistry.superappUiRouter as BaseBrowserSuperrappUiRouter
        // With no fragment or context, the block below does not run: no chooser is started, no bus
        // event is published, and sharingActive stays true.
        val context = router.fragment?.context

        context?.also { ctx ->
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
            }

            val chooserIntent = Intent.createChooser(shareIntent, ctx.getString(R.string.vk_apps_share))

            // resolveActivity returning null means nothing can handle the chooser, which leads to
            // the error toast and the fail event.
            val activityOption = ctx.packageManager.resolveActivity(chooserIntent, 0)

            var intentSent = false
            if (activityOption != null) {
                ctx.startActivity(chooserIntent)
                // Success is published as soon as the chooser starts, not when the user finishes
                // sharing. The page therefore gets a SHARE success of type OTHER for the launch
                // alone.
                sharingBus.publishEvent(SystemSharingRxEvent.SharingIntentSent())
                intentSent = true
            }

            if (!intentSent) {
                val errorMessage = ctx.getString(R.string.vk_apps_error_has_occured)
                router.showToast(errorMessage)
                sharingBus.publishEvent(SystemSharingRxEvent.SharingIntentFail())
            }
        }
    }

    /** Подписчик на события системного шаринга */
    private class SharingEventSubscriber(private val controller: SharingController) : (SystemSharingRxEvent) -> Unit {
        /**
         * Disposing before handling means only the first event after subscribing is processed.
         * Later SystemSharingRxEvent emissions are ignored until shareVkApp subscribes again.
         */
        override fun invoke(event: SystemSharingRxEvent) {
            controller.sharingDisposable?.dispose()

            if (event is SystemSharingRxEvent.SharingIntentSent) {
                val shareData = JSONObject()
                shareData.put("type", AppShareType.OTHER.value)

                controller.shareCallback?.invoke(AppShareType.OTHER)

                controller.browser.sendSuccessEvent(JsApiMethodType.SHARE, shareData)

            } else if (event is SystemSharingRxEvent.SharingIntentFail) {
                // A failed launch reaches the page as UNKNOWN_ERROR, unlike a declined activity
                // result, which handleShareResult reports as USER_DENIED.
                controller.browser.sendFailureEvent(JsApiMethodType.SHARE, VkAppsErrors.Client.UNKNOWN_ERROR)
            }
        }
    }
}
