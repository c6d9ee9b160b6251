/*
 * Hosts the update screen from its layout; the intent adds FLAG_ACTIVITY_NEW_TASK so a
 * non-Activity Context can start it.
 */
package dev.kiki.update.internal

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import dev.kiki.update.R

class UpdateUiActivity : AppCompatActivity(R.layout.kiki_activity_update) {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, UpdateUiActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
