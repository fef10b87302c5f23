package app.util

import java.time.Duration
import time.TimeUtils

/** The minutes past the whole hours, as PickerUtilsKt's formatDuration asks for them. */
fun Duration.minutesPart(): Long = TimeUtils.minutesPart(this)
