/*
 * Shows a modal login-confirmation sheet. onCreateDialog inflates the layout, fills the lateinit
 * view fields, asks the subclass for a presenter and turns initData into info cells and a Normal
 * state, which it renders. The confirm button switches the view to Loading and sends the stored
 * auth code through the API. The subscription goes into the presenter's disposables, and onDestroy
 * disposes them. Every view field is assigned before the presenter is created, because the first
 * render runs inside onCreateDialog and touches them.
 */
package com.vk.auth.modal.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.internal.zao
import com.google.android.gms.measurement.internal.zzae
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.DefaultAuthUiManager
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.setTextOrHide
import com.vk.auth.terms.TermsControllerNew
import com.vk.auth.terms.TermsPresenter
import com.vk.auth.ui.VkAuthToolbar
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setVisible
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.internal.requests.qr.ProcessAuthCode
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.core.ui.component.Taggable
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate
import info.dombezzabot.client.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import superapp.SuperappBridgesHolder

/**
 * Subclasses supply initData, titleRes and createPresenter. The presenter they return is cast to
 * ModalAuthPresenter in onCreateDialog and onDestroy, so any other implementation fails with a
 * ClassCastException.
 */
internal abstract class ModalAuthBottomSheet<P : ModalAuthContract.Presenter<*>> :
    ModalBottomSheet(),
    ModalAuthContract.View,
    RegistrationFunnelHost {
    /**
     * All lateinit fields are assigned only in onCreateDialog, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: P
    private lateinit var avatarView: VKPlaceholderView
    private lateinit var attentionView: ConstraintLayout
    private lateinit var attentionViewText: TextView
    private lateinit var button: ConstraintLayout
    private lateinit var btnTitle: TextView
    private lateinit var btnSubtitle: TextView
    private lateinit var progressWheel: ProgressWheel
    private lateinit var scopesAdapter: InfoScopeAdapter
    private lateinit var scopesList: RecyclerView
    private lateinit var legalNotes: TextView
    private lateinit var termsMore: LinearLayout
    private lateinit var toolbar: VkAuthToolbar

    /**
     * Its view is the one shown in Normal state and hidden in Loading state, while progressWheel
     * does the opposite.
     */
    private lateinit var avatarController: GlideSuperappImageController
    /**
     * Circular image with a 0.5 border in the theme's border colour, reused for every avatar load.
     */
    private lateinit var endIconImageParams: VKImageController.ImageParams

    /**
     * Read once per onCreateDialog and expanded into cells and presenter state by the private
     * renderState extension.
     */
    abstract val initData: ModalAuthInfo

    @StringRes
    abstract fun titleRes(): Int

    /**
     * The same style also wraps the context used for inflation, so the layout's theme attributes
     * resolve against it.
     */
    final override fun getTheme(): Int = R.style.VkIdBModalBottomSheetTheme

    /**
     * The screen-start event is sent before super.onAttach, once per attach.
     */
    final override fun onAttach(context: Context) {
        trackScreenStart()
        super.onAttach(context)
    }

    /**
     * Sends a null registration sid and the eventScreen supplied by RegistrationFunnelHost.
     */
    open fun trackScreenStart() {
        RegistrationFunnelsTracker.onScreenProceed(
            registrationSid = null,
            eventScreen = eventScreen
        )
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A Taggable subclass supplies its own tag, and any other class is registered as
        // "VkSdkDialogFragment".
        val className = (this as? Taggable)?.tag() ?: "VkSdkDialogFragment"
        VkSdkUIComponentDelegate.subscribeOnLifecycle(this, className, null)

        val inflater = LayoutInflater.from(ContextThemeWrapper(requireContext(), getTheme()))
        val root = inflater.inflate(R.layout.vk_fragment_qr_auth, null, false)
        // Must run before super.onCreateDialog at the end, so the dialog built by the base class
        // holds this root.
        setCustomView(root, true)

        endIconImageParams = VKImageController.ImageParams(
            isCircle = true,
            borderWidth = 0.5f,
            borderColor = resolveInt(R.attr.vk_image_border, root.context)
        )

        // The returned value is not used, and the controller is created directly on the next line.
        SuperappBridgesHolder.getSuperappImage()
        avatarController = GlideSuperappImageController(root.context)

        toolbar = root.findViewById(R.id.toolbar)
        btnTitle = root.findViewById(R.id.qr_login_btn_first_line)
        btnSubtitle = root.findViewById(R.id.qr_login_btn_second_line)

        root.findViewById<TextView>(R.id.title)
            .text = getString(titleRes())

        attentionView = root.findViewById(R.id.modal_auth_attention_view)
        attentionViewText = root.findViewById(R.id.vk_modal_auth_text)
        avatarView = root.findViewById(R.id.qr_btn_end_icon)
        legalNotes = root.findViewById(R.id.vk_terms)
        termsMore = root.findViewById(R.id.vk_terms_more)
        button = root.findViewById(R.id.qr_login_btn_content)
        progressWheel = root.findViewById(R.id.qr_btn_progress_wheel)
        // The extra terms block is always hidden here, and only legalNotes shows the terms text.
        termsMore.setGone()

        // Link clicks in the terms text go to termPresenter, which opens the privacy or terms URI.
        val termsController = TermsControllerNew(
            presenter = termPresenter,
            termsView = legalNotes,
            textToAdd = getString(R.string.vk_auth_account_continue),
            linkTextColor = resolveInt(R.attr.vk_text_subhead, requireContext()),
        )
        termsController.updateText(getString(R.string.vk_auth_account_continue))

        toolbar.setPicture(DefaultAuthUiManager.getToolbarPicture(requireContext()))

        scopesList = root.findViewById(R.id.consent_items)
        scopesAdapter = InfoScopeAdapter()
        scopesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        scopesList.adapter = scopesAdapter
        scopesList.visibility = View.VISIBLE

        // Created only after every view field is set, because the next line renders synchronously
        // through this view.
        presenter = createPresenter(requireContext(), this)

        initData.renderState(presenter as ModalAuthPresenter)

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Normal replaces the adapter items wholesale and refreshes the whole list. Loading keeps the
     * items but flags the adapter as loading, and any other state is ignored.
     */
    final override fun renderState(state: ModalAuthContract.State) {
        if (state is ModalAuthContract.State.Normal) {
            scopesAdapter.items.apply {
                clear()
                addAll(state.infoList)
            }
            scopesAdapter.isLoading = false
            scopesAdapter.notifyDataSetChanged()

            // A null or empty name gives the plain continue text, and otherwise the name is
            // formatted into the continue-as string.
            btnTitle.text = if (state.userName.isNullOrEmpty()) {
                getString(R.string.vk_auth_account_continue)
            } else {
                getString(R.string.vk_auth_account_continue_as, state.userName)
            }
            // Masked digits are shown as middle dots, so "+7 *** **12" becomes "+7 ··· ··12". A
            // null phone is passed through unchanged.
            btnSubtitle.setTextOrHide(state.userPhone?.replace('*', '\u00b7'))
            avatarController.load(state.userAvatar, endIconImageParams)
            progressWheel.setInvisible()
            avatarView.replaceWith(avatarController.view)
            avatarController.view.setVisible()
            // A blank or null host hides the attention block. Otherwise the host is inserted into
            // the message and coloured black.
            with(state.clientHost) {
                if (!isNullOrBlank()) {
                    attentionView.setVisible()
                    val text = getString(R.string.vk_modal_auth_attention_text, this)
                    val spanBuilder = SpannableStringBuilder()
                    val words = spanBuilder.append(text)
                    val shadeColor = Color.BLACK
                    // The span covers the last host.length characters, which is the host only if
                    // the formatted string ends with it. For example, a 40-character text with an
                    // 11-character host is spanned from 29 to 40.
                    words.setSpan(
                        ForegroundColorSpan(shadeColor),
                        text.length - this.length,
                        spanBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    attentionViewText.text = spanBuilder
                } else {
                    attentionView.setGone()
                }
            }
        } else if (state is ModalAuthContract.State.Loading) {
            // Loading swaps the avatar for the progress wheel without clearing the cells.
            progressWheel.setVisible()
            avatarController.view.setInvisible()
            scopesAdapter.isLoading = true
            scopesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds three fixed cells: service, device, and location, which opens a map action on click.
     * It optionally adds a scope cell, stores the resulting Normal state in the presenter, renders
     * it, and then arms the confirm button.
     */
    private fun ModalAuthInfo.renderState(presenter: ModalAuthPresenter) {
        val list = listOf(
            ModalAuthContract.InfoCell.InfoDomainCell(
                type = presenter.context.getString(R.string.vk_qr_auth_service),
                name = serviceName,
                host = serviceDomain,
                rightIconResId =
                if (isOfficialApp) R.drawable.vk_icon_logo_vk_outline_28
                else R.drawable.vk_icon_services_outline_28,
            ),
            ModalAuthContract.InfoCell.InfoAuthCell(
                leftIconResId = R.drawable.vk_icon_computer_outline_24,
                type = presenter.context.getString(R.string.vk_login_confirmation_device),
                name = deviceName,
                clickData = null,
            ),
            ModalAuthContract.InfoCell.InfoAuthCell(
                leftIconResId = R.drawable.vk_icon_place_outline_28,
                type = presenter.context.getString(R.string.vk_qr_auth_location),
                name = locationAuthName,
                clickData = MapSheetAction(presenter = presenter, info = this),
            )
        ).toMutableList<ModalAuthContract.InfoCell>()

        // Scopes appear only for non-official apps with a non-empty scope list, so an official app
        // gets no scope cell even when scopes exist.
        val scopes = scopeScreenInfo
            ?.scopes
            .takeIf { isOfficialApp.not() && !scopeScreenInfo?.scopes.isNullOrEmpty() }

        scopes?.also { scopesList ->
            list.add(
                ModalAuthContract.InfoCell.InfoScopeCell(
                    text = presenter.context.getString(R.string.vk_connect_terms_more),
                    names = scopesList.map { it.title },
                    clickData = ConsentScreenAction(presenter = presenter)
                )
            )
        }

        // Kept on the presenter because the click listener below reads authCode, authId and appId
        // from it at tap time, not from this call.
        presenter.state = ModalAuthContract.State.Normal(
            userName = userName,
            userAvatar = userAvatar,
            userPhone = userPhone,
            infoList = list,
            authCode = authCode,
            authId = authId,
            clientHost = serviceDomain,
            clientName = browserName,
            appId = scopeScreenInfo?.appId
        )

        presenter.view.renderState(presenter.state)

        // Each call installs a new listener and replaces the previous one, so repeated renders
        // never stack requests per tap.
        button.setOnClickListener {
            presenter.view.renderState(ModalAuthContract.State.Loading)
            (presenter.view as RegistrationFunnelHost).eventScreen.run {
                RegistrationFunnel.trackAuthentication(
                    presenter.state.authId,
                    presenter.state.appId.toString(),
                    this
                )
            }
            // The returned value is not used, and the request goes through
            // SuperappApiCore.apiManager.
            SuperappBridgesHolder.getSuperappApi()
            val processAuthCode = ProcessAuthCode(presenter.state.authCode)
            // Results are delivered on the main thread to the presenter's success listener and
            // error handler, with common API errors handled first. The disposable is added to the
            // presenter so onDestroy can cancel an unfinished request.
            zao.subscribeWithApiErrorHandle(
                zzae.toUiObservable(processAuthCode, SuperappApiCore.apiManager)
                    .observeOn(AndroidSchedulers.mainThread()),
                presenter.commonApiErrorHandler,
                ModalAuthPresenter.AuthSuccessListener(presenter),
                ModalAuthPresenter.AuthErrorHandler(presenter),
                null
            ).also { presenter.disposables.add(it) }
        }
    }

    /**
     * Disposal happens after super.onDestroy and cancels any auth request still running.
     */
    final override fun onDestroy() {
        super.onDestroy()
        (presenter as ModalAuthPresenter).disposables.dispose()
    }

    /**
     * Called once per onCreateDialog, with this sheet as the view the presenter renders into.
     */
    abstract fun createPresenter(context: Context, view: ModalAuthContract.View): P

    /**
     * Created with the fragment, but requireContext is only called on a click, so links are opened
     * with the context that is current then. The URIs come from AuthLibBridge.signUpModel at click
     * time.
     */
    private val termPresenter = object : TermsPresenter() {
        override fun onPrivacyLinkCLick() {
            val linksBridge = SuperappBridgesHolder.getSuperappLinksBridge()
            linksBridge.openUri(
                context = requireContext(),
                uri = Uri.parse(AuthLibBridge.signUpModel.getPrivacyLink())
            )
        }

        override fun onTermsLinkClick() {
            val linksBridge = SuperappBridgesHolder.getSuperappLinksBridge()
            linksBridge.openUri(
                context = requireContext(),
                uri = Uri.parse(AuthLibBridge.signUpModel.getTermsLink())
            )
        }
    }
}
