/*
 * Builds the order chat screen as a callable composable: a toolbar, an optional order header, a
 * reversed message list over a background image, and a bottom panel whose buttons depend on the
 * order status and on whether the chat is with a client. All data and callbacks come in through
 * the constructor. State holders are read during composition, so changes to the user, order or
 * respond redraw the matching parts. Click handlers write the MutableState fields (currentActions,
 * isPhotoForChat, inputText) to tell the shared bottom sheets and the input field what to show.
 * Sheets are opened inside scope coroutines because show() suspends. The message input appears
 * only for statuses listed in OrderStatus.allowedToSendMessages.
 */
package ru.brisarex.dbz.ui.screen.order

import android.app.NotificationManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brisarex.dbz.chat.ChatHelper
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.OrderStatus
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Holds every value the chat content needs, so invoke() can rebuild the screen from them each time
 * it composes.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ChatScreenLambda3(
    private val onBack: () -> Unit,
    private val isChatWithClient: Boolean,
    private val userState: State<User?>,
    private val onComplain: () -> Unit,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val softInput: SoftwareKeyboardController?,
    private val currentActions: MutableState<List<Pair<String, () -> Unit>>>,
    private val actions: List<Pair<String, () -> Unit>>,
    private val sheetState: ModalBottomSheetState,
    private val profileViewModel: ProfileViewModel,
    private val onUser: () -> Unit,
    private val orderState: State<Order?>,
    private val lazyListState: LazyListState,
    private val messageItems: List<Any>,
    private val notificationManager: NotificationManager,
    private val onCall: (String) -> Unit,
    private val onImageClick: (String) -> Unit,
    private val onPhoneNumberClick: (String) -> Unit,
    private val viewModel: BaseOrderViewModel,
    private val onShowReview: () -> Unit,
    private val onLeaveReview: () -> Unit,
    private val inputText: MutableState<TextFieldValue>,
    private val respondState: State<Respond?>,
    private val contractActions: List<Pair<String, () -> Unit>>,
    private val completeSheetState: ModalBottomSheetState,
    private val isPhotoForChat: MutableState<Boolean>,
    private val cameraDialogState: ModalBottomSheetState,
    private val chatHelper: ChatHelper,
) {
    /**
     * Declared as operator invoke, so an instance is called like a function, as in instance().
     */
    @Composable
    operator fun invoke() {
        // imePadding shrinks the column when the soft keyboard opens, keeping the input bar and
        // bottom buttons visible above it.
        val modifier2 = Modifier
            .fillMaxSize()
            .imePadding()
        Column(modifier = modifier2) {
            // The user must already be loaded when this composes; the non-null assertion throws if
            // userState still holds null.
            val user = userState.value!!
            // onMore sets currentActions to the general actions list before opening sheetState.
            // The contract buttons below reuse the same sheet with contractActions, so the list
            // must always be set before show().
            UserToolbar(
                remember(onBack) { { onBack() } },
                user,
                onWarning = {
                    onComplain()
                    focusManager.clearFocus()
                },
                onMore = {
                    softInput?.hide()
                    currentActions.value = actions
                    scope.launch { sheetState.show() }
                },
                onUser = {
                    profileViewModel.clearProfile()
                    onUser()
                    focusManager.clearFocus()
                },
                isClient = isChatWithClient
            )
            Separator()
            // The header is drawn only once the order is loaded, but both separators are drawn
            // either way.
            val order = orderState.value
            if (order != null) {
                OrderHeaderView(order)
            }
            Separator()
            // weight(1f) gives the message area all the height left after the toolbar, header and
            // bottom panel.
            Box(modifier = Modifier.weight(1.0f)) {
                Image(
                    painter = painterResource(id = R.drawable.bg_chat),
                    contentDescription = null,
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                )
                // Newest messages are at the bottom, so the list is laid out in reverse
                LazyColumn(
                    state = lazyListState,
                    contentPadding = PaddingValues(bottom = 6.dp),
                    reverseLayout = true
                ) {
                    // ChatMessagesContent yields a builder that is applied to this LazyColumn's
                    // scope through (this).
                    ChatMessagesContent(
                        messageItems,
                        notificationManager,
                        onCall,
                        onImageClick,
                        onPhoneNumberClick,
                        isChatWithClient
                    )(this)
                }
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                Separator()
                val respond = respondState.value
                // Accept and cancel buttons appear for a NEW order when the respond is not
                // rejected and the chat is not with a client. A null respond counts as not
                // rejected, because respond?.rejectedAt is then null.
                if (orderState.value?.status == "NEW" && respond?.rejectedAt == null && !isChatWithClient) {
                    // Remembered at this position in the tree, isLoading locks both buttons while
                    // a request runs and is cleared in the view model's callback.
                    var isLoading by remember { mutableStateOf(false) }
                    ChatButtonsView(
                        isLocked = isLoading,
                        onCancel = {
                            isLoading = true
                            viewModel.rejectRespond(orderState.value, respondState.value) {
                                // After a rejection the chat is left through onBack.
                                isLoading = false
                                onBack()
                            }
                        },
                        onAccept = {
                            isLoading = true
                            viewModel.acceptRespond(userState.value) {
                                // Accepting keeps the user on this screen; the callback only
                                // unlocks the buttons.
                                isLoading = false
                            }
                        }
                    )
                } else if (orderState.value?.status == "IN_PROGRESS") {
                    // For an IN_PROGRESS order the client side gets a single contract button. The
                    // other side gets two buttons: the left opens the contract actions, the right
                    // opens completeSheetState.
                    if (isChatWithClient) {
                        OneButtonView(
                            text = stringResource(id = R.string.download_contract_and_act),
                            onClick = {
                                softInput?.hide()
                                currentActions.value = contractActions
                                scope.launch { sheetState.show() }
                            }
                        )
                    } else {
                        TwoButtonsView(
                            onLeftClick = {
                                softInput?.hide()
                                currentActions.value = contractActions
                                scope.launch { sheetState.show() }
                            },
                            onRightClick = {
                                softInput?.hide()
                                scope.launch { completeSheetState.show() }
                            }
                        )
                    }
                } else if (orderState.value?.status == "COMPLETED") {
                    // Buttons for a COMPLETED order appear only when viewModel.isCurrentOrderFull
                    // is true; otherwise the panel stays empty.
                    if (viewModel.isCurrentOrderFull.value) {
                        if (isChatWithClient) {
                            // The left button opens the camera sheet with isPhotoForChat set to
                            // false, which tells it apart from a chat attachment (set to true
                            // under onAttach). The same hasReview() test picks both the right
                            // button's handler and its label.
                            TwoButtonsView(
                                onLeftClick = {
                                    softInput?.hide()
                                    isPhotoForChat.value = false
                                    scope.launch { cameraDialogState.show() }
                                },
                                onRightClick = if (orderState.value!!.hasReview()) onShowReview else onLeaveReview,
                                leftText = stringResource(id = R.string.make_photo),
                                rightText = stringResource(
                                    id = if (orderState.value!!.hasReview()) R.string.your_review else R.string.leave_review
                                )
                            )
                        } else {
                            // Only the master who got the order may be reviewed from this chat
                            if (orderState.value?.worker?.id == respondState.value?.user?.id) {
                                // Copied to a local val so the null check smart-casts for the
                                // hasReview() call.
                                val completedOrder = orderState.value
                                if (completedOrder != null && !completedOrder.hasReview()) {
                                    OneButtonView(
                                        text = stringResource(id = R.string.leave_review_about_master),
                                        onClick = onLeaveReview
                                    )
                                }
                            }
                        }
                    }
                } else {
                }

                // The separator and input bar are shown only when the current status is in
                // OrderStatus.allowedToSendMessages; a null status is swapped for an empty string
                // before the lookup.
                if (OrderStatus.allowedToSendMessages.contains(orderState.value?.status ?: "")) {
                    Separator()
                    InputMessageView(
                        inputText = inputText,
                        onEnter = {
                            chatHelper.sendMessage(inputText.value.text)
                            inputText.value = TextFieldValue()
                            scope.launch {
                                // With reverseLayout, item 0 sits at the bottom, so this scrolls
                                // to the newest message after a send. The scroll is skipped when
                                // messageItems, the list given to the constructor, is empty.
                                if (messageItems.isNotEmpty()) {
                                    lazyListState.animateScrollToItem(0)
                                }
                            }
                        },
                        onAttach = {
                            softInput?.hide()
                            isPhotoForChat.value = true
                            scope.launch { cameraDialogState.show() }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(1.dp))
            }
        }
    }
}
