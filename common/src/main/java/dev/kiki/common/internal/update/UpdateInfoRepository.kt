/*
 * Requests the update record for an SDK type and reads three string fields; a missing key throws
 * inside parse, which httpGet returns as a Failure.
 */
package dev.kiki.common.internal.update

import dev.kiki.common.internal.data.entity.Either
import dev.kiki.common.internal.data.entity.UpdateInfoEntity
import dev.kiki.common.internal.data.httpGet

class UpdateInfoRepository(private val baseUrl: String) {

    suspend fun getUpdateInfo(sdkType: String): Either<UpdateInfoEntity> =
        httpGet("$baseUrl/update-info?sdkType=$sdkType") {
            UpdateInfoEntity(it.getString("version"), it.getString("actionButtonTitle"), it.getString("link"))
        }
}
