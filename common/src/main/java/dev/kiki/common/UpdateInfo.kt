/*
 * Public record of an available update, passed to success handlers.
 */
package dev.kiki.common

data class UpdateInfo(val version: String, val actionButtonTitle: String, val link: String)
