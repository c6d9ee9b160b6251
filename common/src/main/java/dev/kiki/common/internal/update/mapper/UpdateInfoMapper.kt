/*
 * Copies an entity field for field into the public UpdateInfo.
 */
package dev.kiki.common.internal.update.mapper

import dev.kiki.common.UpdateInfo
import dev.kiki.common.internal.data.entity.UpdateInfoEntity

fun UpdateInfoEntity.toUpdateInfo() = UpdateInfo(version, actionButtonTitle, link)
