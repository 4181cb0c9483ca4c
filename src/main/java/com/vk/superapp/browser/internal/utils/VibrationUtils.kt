package com.vk.superapp.browser.internal.utils

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Plays the haptic patterns web apps ask for (VKWebAppTapticImpactOccurred,
 * ...NotificationOccurred).
 */
class VibrationUtils {

    /**
     * timings alternate pause and vibration in ms, starting with a pause; amplitudes (1..255, 0 for
     * pauses) go with them.
     */
    enum class VibrationPattern(val timings: LongArray, val amplitudes: IntArray) {
        Light(longArrayOf(0, 10), intArrayOf(0, 60)),
        Medium(longArrayOf(0, 20), intArrayOf(0, 140)),
        Heavy(longArrayOf(0, 30), intArrayOf(0, 255)),
        Success(longArrayOf(0, 20, 80, 20), intArrayOf(0, 140, 0, 255)),
        Warning(longArrayOf(0, 30, 100, 20), intArrayOf(0, 255, 0, 140)),
        Error(longArrayOf(0, 20, 60, 20, 60, 30), intArrayOf(0, 200, 0, 200, 0, 255))
    }

    /**
     * Returns false when the device can't vibrate. In silent mode nothing is played unless force
     * is set, and true is returned all the same.
     */
    fun vibrate(context: Context, pattern: VibrationPattern, force: Boolean): Boolean {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator == null || !vibrator.hasVibrator()) {
            return false
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (!force && audioManager?.ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val amplitudes = if (vibrator.hasAmplitudeControl()) {
                pattern.amplitudes
            } else {
                IntArray(pattern.amplitudes.size) { if (pattern.amplitudes[it] == 0) 0 else VibrationEffect.DEFAULT_AMPLITUDE }
            }
            vibrator.vibrate(VibrationEffect.createWaveform(pattern.timings, amplitudes, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern.timings, -1)
        }
        return true
    }
}
