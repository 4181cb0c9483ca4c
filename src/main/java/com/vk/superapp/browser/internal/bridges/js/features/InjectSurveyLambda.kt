/*
 * Injects a loaded survey's script into the presenter's view, and ignores survey data whose script
 * is null.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.survey.SurveyData
import com.vk.superapp.browser.internal.delegates.VkUiView

internal class InjectSurveyLambda(val presenter: VkUiView.Presenter) : Function1<SurveyData, Unit> {

    override fun invoke(surveyData: SurveyData) {
        surveyData.script?.let { js ->
            presenter.view.injectSurveyJs(js)
        }
    }

}
