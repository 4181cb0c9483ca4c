/*
 * Shows the chat for one order response and the order actions around it, and draws nothing until
 * the user, the order and the response are all loaded. A ChatHelper keyed by the response id
 * supplies the message flow. Messages are grouped by day into one list of date items and messages,
 * and the list scrolls to index 0 whenever the count changes. In the chat with a client, local
 * broadcasts about the order trigger a refetch; a file-level flag lets only one screen hold those
 * receivers. Two nested bottom sheets (completion and the actions menu) wrap the body built by
 * ChatScreenLambda3, and a CameraDialog either appends a photo to the chat and uploads it or hands
 * it to onPortfolioPhoto.
 */
package ru.brisarex.dbz.ui.screen.order

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import info.dombezzabot.client.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.brisarex.dbz.chat.ChatHelper
import ru.brisarex.dbz.data.ChatMessage
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.ui.base.CameraDialog
import ru.brisarex.dbz.ui.base.ModalBottomSheetChooseItem
import ru.brisarex.dbz.utils.keyboard.Keyboard
import ru.brisarex.dbz.utils.keyboard.keyboardAsState
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** The order-status receivers are registered by one chat screen at a time. */
private var localBroadcastManagerRegistered = false

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ChatScreen(
    onBack: () -> Unit,
    viewModel: BaseOrderViewModel,
    profileViewModel: ProfileViewModel,
    onComplain: () -> Unit,
    onCall: (String) -> Unit,
    onUser: () -> Unit,
    onLeaveReview: () -> Unit,
    onShowReview: () -> Unit,
    onPortfolioPhoto: (String) -> Unit = { },
    onPhoneNumberClick: (String) -> Unit = { },
    onImageClick: (String) -> Unit = { },
    onContractClick: (String) -> Unit = { },
    onActClick: (String) -> Unit = { },
    activity: Activity
) {
    // The State objects themselves are kept, not just their values, because ChatScreenLambda3 is
    // given orderState, userState and respondState and reads them itself.
    val orderState = viewModel.currentOrder.collectAsState()
    val respondState = viewModel.currentRespond.collectAsState()
    val userState = profileViewModel.getUser().collectAsState()
    val order by orderState
    val respond by respondState
    val user by userState
    // This runs during composition, so changeUser is called on every recomposition while the
    // profile has no user and the response carries one.
    if (respond != null && user == null) {
        respond!!.user?.let { profileViewModel.changeUser(it) }
    }
    Timber.v("chatScreen user: $user, respond: $respond; order: $order")

    if (user != null && order != null && respond != null) {
        // True when the response was written by the stored user, so the other side is the client;
        // this picks the name placeholder and decides whether the broadcast receivers are
        // registered.
        val isChatWithClient =
            respond!!.user?.id == Preferences.userId

        // remember has no key, so the helper keeps the first response id for as long as this
        // branch stays composed.
        val chatHelper = remember { ChatHelper(respond!!.id!!) }
        // Refreshes the order when its response is approved, rejected or the order is completed
        val mMessageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                viewModel.fetchCurrentOrder()
            }
        }
        val context = LocalContext.current
        // Marks whether this screen instance set the file-level flag, so that disposal only
        // unregisters and clears the flag when this instance owns it.
        val receiverRegistered = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            chatHelper.init(isChatWithClient)
            // The file-level flag keeps a second chat screen from registering while another holds
            // the receivers; one receiver is bound to all three actions.
            if (isChatWithClient && !localBroadcastManagerRegistered) {
                localBroadcastManagerRegistered = true
                receiverRegistered.value = true
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(mMessageReceiver, IntentFilter("order_response_approve"))
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(mMessageReceiver, IntentFilter("order_response_reject"))
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(mMessageReceiver, IntentFilter("order_completed"))
            }
        }
        DisposableEffect(Unit) {
            onDispose {
                if (receiverRegistered.value) {
                    // One unregisterReceiver call removes the receiver from all three filters it
                    // was registered with.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver)
                    localBroadcastManagerRegistered = false
                }
            }
        }
        val keyboardState by keyboardAsState()
        val focusManager = LocalFocusManager.current

        val notificationManager: NotificationManager =
            remember { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

        val messages by chatHelper.messages.collectAsState()
        // The "yyyyMMdd" keys sort as strings in the same order as the dates they stand for.
        val messagesByDay =
            messages.groupBy {
                SimpleDateFormat(
                    "yyyyMMdd",
                    Locale.CANADA
                ).format(it.createdAt)
            }
        // Each day starts with its date, followed by that day's messages; newest first
        val messageItems =
            messagesByDay.entries.sortedBy { it.key }
                .flatMap {
                    // The date item is the createdAt of the group's first message in the original
                    // order. For example, day A with messages at 10:00 and 11:00 and day B with
                    // one at 09:00 becomes [A, 10:00, 11:00, B, 09:00], and after reversal [09:00,
                    // B, 11:00, 10:00, A].
                    listOf(it.value.first().createdAt) + it.value.sortedBy { msg ->
                        msg.createdAt
                    }
                }
                .reversed()
        val lazyListState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        ViewCompat.getRootWindowInsets(activity.window.decorView)

        // Back first closes the keyboard by clearing focus, and leaves the screen only when the
        // keyboard is already closed.
        BackHandler {
            if (keyboardState == Keyboard.Opened) {
                focusManager.clearFocus()
            } else {
                onBack()
            }
        }

        // Runs on every change in the message count. A NEW order whose chat contains a message
        // with a phone gets refetched, a read receipt is sent, and after 500 ms the list scrolls
        // to index 0, the newest message.
        LaunchedEffect(messages.size) {
            if (order?.status == "NEW" && messages.any { it.phone != null }) {
                viewModel.fetchCurrentOrder()
            }
            chatHelper.sendReadReceipt(null)
            delay(500)
            scope.launch {
                lazyListState.animateScrollToItem(0)
            }
        }
        // Refetches on first composition and again whenever the order id changes.
        LaunchedEffect(order?.id) {
            viewModel.fetchCurrentOrder()
        }
        // The actions menu sheet; completeSheetState and cameraDialogState below drive the
        // completion sheet and the CameraDialog.
        val sheetState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
            )
        val completeSheetState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
            )
        val cameraDialogState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
            )
        val profile by profileViewModel.getProfile(false).collectAsState()
        val namePlaceholder = stringResource(
            if (isChatWithClient) R.string.client else R.string.master
        )
        LaunchedEffect(profile?.name) {
            // Falls back to the role placeholder while the profile has no name.
            chatHelper.myName = profile?.name ?: namePlaceholder
        }
        val inputText = remember {
            mutableStateOf(TextFieldValue(""))
        }
        val error = remember { chatHelper.error }
        val softInput = LocalSoftwareKeyboardController.current
        val isPhotoForChat = remember { mutableStateOf(true) }
        // Any error the helper sets is reset to null by the effect as soon as it is composed.
        if (error.value != null) {
            LaunchedEffect(error.value) {
                error.value = null
            }
        }
        val copyToClipboardTitle =
            stringResource(R.string.copy_order_number)
        // Copies the order number, or an empty string when the order has no number, and confirms
        // with a short toast.
        val actionCopy = {
            val number = order?.number ?: ""
            val clipData =
                ClipData.newPlainText(number, number)
            val cm =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            cm?.setPrimaryClip(clipData)
            Toast
                .makeText(
                    context,
                    R.string.copied_to_clipboard,
                    Toast.LENGTH_SHORT
                )
                .show()
        }

        val complainTitle = stringResource(R.string.complain)
        val actions: List<Pair<String, () -> Unit>> =
            listOf(
                copyToClipboardTitle to actionCopy,
                complainTitle to { onComplain() },
            )
        val contractTitle = stringResource(R.string.contract)
        val actTitle = stringResource(R.string.act)
        val writeStoragePermission = rememberPermissionState(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Holds an action deferred until the storage permission is granted; the effect below runs
        // it once when the grant status changes and then clears it.
        val actionAfterRequest =
            remember { mutableStateOf<(() -> Unit)?>(null) }
        LaunchedEffect(writeStoragePermission.status.isGranted) {
            if (actionAfterRequest.value != null) {
                actionAfterRequest.value?.invoke()
                actionAfterRequest.value = null
            }
        }
        // An alternative menu list offering the contract and the act, each passing a fixed link to
        // its callback.
        val contractActions: List<Pair<String, () -> Unit>> = listOf(
            contractTitle to {
                onContractClick("https://files.example/contract")
            },
            actTitle to {
                onActClick("https://files.example/act")
            },
        )
        // Starts as the default actions; ChatScreenLambda3 gets this state together with both
        // lists. The default list is told apart from the other one by comparing titles.
        val currentActions = remember {
            mutableStateOf(actions)
        }
        val redItems =
            if (order?.status == "IN_PROGRESS") listOf(1) else listOf(2)
        Box(modifier = Modifier.fillMaxSize()) {
            val actionsComplete =
                listOf(
                    stringResource(R.string.complete_),
                    stringResource(R.string.change_worker)
                )
            val title =
                "${stringResource(R.string.order_number_template, order?.number ?: "")} \u2022 ${order?.category?.name}"
            // Index 0 completes the order and index 1 removes the worker; whatever the index, a
            // "new_order_response" broadcast with the order id follows.
            val onCompleteItemClick: (Int) -> Unit = { index: Int ->
                if (index == 0) viewModel.completeOrder()
                else if (index == 1) viewModel.removeWorker()
                val localIntent = Intent("new_order_response")
                localIntent.putExtra("orderId", order?.id)
                LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
            }
            // The completion sheet wraps everything else; listOf(1) sits in the same argument
            // position where the inner sheet receives redItems.
            ModalBottomSheetChooseItem(
                scope,
                completeSheetState,
                actionsComplete,
                Modifier.systemBarsPadding(),
                listOf(1),
                title,
                onCompleteItemClick
            ) {
                // Only while the menu shows the default actions does it get redItems and the other
                // user's name as its title; otherwise it gets no highlighted items and a null
                // title.
                ModalBottomSheetChooseItem(
                    scope,
                    sheetState,
                    currentActions.value.map { it.first },
                    Modifier,
                    if (currentActions.value.map { it.first } == actions.map { it.first }) redItems else emptyList(),
                    if (currentActions.value.map { it.first } == actions.map { it.first }) {
                        user?.name ?: namePlaceholder
                    } else null,
                    { index: Int -> currentActions.value[index].second() }
                ) {
                    // ChatScreenLambda3 returns a composable lambda, which is invoked on the spot
                    // to draw the chat body.
                    ChatScreenLambda3(
                        onBack, isChatWithClient, userState, onComplain, focusManager, scope, softInput, currentActions,
                        actions, sheetState, profileViewModel, onUser, orderState, lazyListState, messageItems,
                        notificationManager, onCall, onImageClick, onPhoneNumberClick, viewModel, onShowReview,
                        onLeaveReview, inputText, respondState, contractActions, completeSheetState, isPhotoForChat,
                        cameraDialogState, chatHelper
                    )()
                }
            }
            CameraDialog(
                modifier = Modifier.navigationBarsPadding(),
                successListener = { path: String ->
                    if (isPhotoForChat.value) {
                        // Locks chatHelper so that the copy, append and replace of the message
                        // list runs as one block against other code locking the same object.
                        synchronized(chatHelper) {
                            val newMessages = ArrayList(chatHelper.messages.value)
                            // The photo appears at once as a message of its own with a random id
                            // and the local path, before the upload finishes.
                            newMessages.add(
                                ChatMessage(
                                    id = UUID.randomUUID().toString(),
                                    image = path,
                                    isMine = true
                                )
                            )
                            chatHelper.changeMessages(newMessages)
                        }
                        // After the upload returns a url, the helper sends the image with both the
                        // local path and that url.
                        viewModel.sendChatImage(path) { url ->
                            chatHelper.sendImage(path, url)
                        }
                    } else onPortfolioPhoto(path)
                },
                sheetState = cameraDialogState,
                scope = scope,
                viewModel = viewModel
            )
        }
    }
}
