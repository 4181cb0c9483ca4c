package com.vk.api.generated.survey.dto

/**
 * Answer of the survey data request. Its parser returns it whole and no caller reads a field of
 * it, so it carries none.
 */
class SurveyGetSurveyDataResponseDto
