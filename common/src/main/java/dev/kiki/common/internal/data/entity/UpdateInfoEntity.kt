/*
 * Parsed update-info response, one field per JSON key read.
 */
package dev.kiki.common.internal.data.entity

data class UpdateInfoEntity(val version: String, val actionButtonTitle: String, val link: String)
