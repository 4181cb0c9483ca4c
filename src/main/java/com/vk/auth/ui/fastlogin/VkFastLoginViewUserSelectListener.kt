/*
 * Handles choosing the user at index p1. It scrolls the list to that index and, only when the
 * presenter holds loaded users, stores the index, re-renders that state and marks the user as
 * selected.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewUserSelectListener(private val view : com.vk.auth.ui.fastlogin.VkFastLoginView) : kotlin.Function1<kotlin.Int, kotlin.Unit> {
  override operator fun invoke(p1: kotlin.Int): kotlin.Unit {
    val presenter = view.getPresenter()
    val view = presenter.getView() as com.vk.auth.ui.fastlogin.VkFastLoginView
    view.getRecyclerView().scrollToPosition(p1)
    val state = presenter.getState()
    if (state is com.vk.auth.ui.fastlogin.VkFastLoginState.LoadedUsers) {
      state.setSelectedIndex(p1)
      presenter.renderState(state)
      view.selectUser(p1)
    }
  }
}
