/*
 * Hands the application Context to AppServiceLocator when Android creates this provider; every
 * data operation is a no-op returning null or 0.
 */
package dev.kiki.common.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import app.servicelocator.AppServiceLocator

/**
 * Starts the SDK: Android creates the provider when the host app's process starts.
 */
class SdkInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The application context is passed, not the provider's own, so the stored Context is not
        // tied to one component.
        AppServiceLocator.initialize(context!!.applicationContext)
        // Returning true reports that the provider loaded.
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
