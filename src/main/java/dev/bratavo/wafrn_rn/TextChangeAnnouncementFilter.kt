package dev.bratavo.wafrn_rn

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

/**
 * Narrows [AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED] events that report a replacement of the
 * whole text down to the slice that was actually inserted or removed. Events whose text did not
 * change at all are dropped.
 */
internal object TextChangeAnnouncementFilter : View.AccessibilityDelegate() {
  override fun onRequestSendAccessibilityEvent(
      host: ViewGroup,
      child: View,
      event: AccessibilityEvent,
  ): Boolean {
    if (event.eventType == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
      val beforeText = event.beforeText?.toString()
      val afterText = event.text.singleOrNull()?.toString()

      // Only whole-text replacements are narrowed; events already describing a slice pass through
      // as they came.
      if (
          beforeText != null &&
              afterText != null &&
              event.fromIndex == 0 &&
              event.removedCount == beforeText.length &&
              event.addedCount == afterText.length
      ) {
        // Identical text is no change, so returning false stops the event from being sent.
        if (beforeText == afterText) return false

        val commonPrefixLength = beforeText.commonPrefixWith(afterText).length
        val remainingBeforeText = beforeText.substring(commonPrefixLength)
        val remainingAfterText = afterText.substring(commonPrefixLength)
        // The suffix is taken from the remainders so it cannot overlap the prefix. For "cat" to
        // "cart": prefix "ca", remainders "t" and "rt", suffix "t", giving removed 0 and added 1
        // at index 2.
        val commonSuffixLength = remainingBeforeText.commonSuffixWith(remainingAfterText).length
        event.fromIndex = commonPrefixLength
        event.removedCount = beforeText.length - commonPrefixLength - commonSuffixLength
        event.addedCount = afterText.length - commonPrefixLength - commonSuffixLength
      }
    }

    return super.onRequestSendAccessibilityEvent(host, child, event)
  }
}
