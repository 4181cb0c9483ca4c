/*
 * Pairs a provider string with a token string, both required.
 */
package ru.brisarex.dbz.data.models.request

data class UpdateNotification(val provider:String,val token:String)
