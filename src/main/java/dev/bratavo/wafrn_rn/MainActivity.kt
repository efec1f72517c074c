package dev.bratavo.wafrn_rn

import android.app.Activity
import android.os.Bundle
import android.widget.EditText

/** The start: a text field whose announcements [TextChangeAnnouncementFilter] narrows. */
class MainActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(EditText(this))
    window.decorView.accessibilityDelegate = TextChangeAnnouncementFilter
  }
}
