/*
 * Runs MainActivity under Robolectric with accessibility on and checks the text-change events sent
 * as the field is edited. Each edit returns all text-change events so far as fromIndex,
 * removedCount, addedCount.
 */
package dev.bratavo.wafrn_rn

import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun narrowsTextChangeAnnouncements() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val manager = shadowOf(activity.getSystemService(AccessibilityManager::class.java))
    manager.setEnabled(true)
    val field = activity.window.decorView.touchables.single() as EditText
    field.requestFocus()
    fun edit(start: Int, end: Int, new: String): List<List<Int>> {
      field.text.replace(start, end, new)
      return manager.sentAccessibilityEvents.filter { it.eventType == TYPE_VIEW_TEXT_CHANGED }
          .map { listOf(it.fromIndex, it.removedCount, it.addedCount) }
    }

    edit(0, 0, "cat")
    // Rewriting "cat" as "cart" only inserts "r" at index 2, so one addition there, none removed.
    assertEquals(listOf(2, 0, 1), edit(0, 3, "cart").last())
    // Identical text adds no event, leaving two.
    assertEquals(2, edit(0, 4, "cart").size)
    // Prepending "c" starts at index 0.
    assertEquals(listOf(0, 0, 1), edit(0, 0, "c").last())
  }
}
