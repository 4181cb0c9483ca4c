/*
 * Groups Android runtime permissions by feature and requests them through a headless
 * PermissionFragment attached to a FragmentActivity. The public overloads resolve a
 * FragmentActivity and a rationale string, then hand off to the eight-argument overload. That
 * overload returns true at once if everything is already held. Otherwise it finds or adds the
 * fragment, registers PermissionCallbacks in the fragment's pendingCallbacks, and either asks the
 * system directly or shows a rationale dialog first. The callbacks built here publish a
 * Permissions snapshot on resultSubject and record each permission as determined in Preference.
 */
package com.vk.permission

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.vk.core.preference.Preference
import com.vk.core.util.OsUtil
import com.vk.log.L
import info.dombezzabot.client.R
import io.reactivex.rxjava3.subjects.PublishSubject
import pub.devrel.easypermissions.EasyPermissions
import kotlin.math.absoluteValue

/**
 * Helper for ask permissions inside app
 */
object PermissionHelper {
    /**
     * Built once when the object is initialised, from the SDK level. On API 33+ it holds
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, otherwise READ_EXTERNAL_STORAGE.
     * WRITE_EXTERNAL_STORAGE is appended whenever OsUtil.isAtLeastR() is false.
     */
    val storagePermissions = mutableListOf<String>().apply {
        // Since API 33 storage access is requested through the media permissions for images and video.
        if (OsUtil.sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.READ_MEDIA_IMAGES)
            add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // WRITE_EXTERNAL_STORAGE is only requested below android R.
        if (!OsUtil.isAtLeastR())
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }.toTypedArray()
    val coarseLocationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Two entries: coarse location first, then fine.
     */
    val locationPermissions = coarseLocationPermissions + Manifest.permission.ACCESS_FINE_LOCATION

    init {
        val cameraPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ) + locationPermissions
    }

    val cameraOnlyPermissions = arrayOf(Manifest.permission.CAMERA)

    init {
        var audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        if (!OsUtil.isAtLeastR())
            audioPermissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
        var writeStoragePermissions = emptyArray<String>()
        if (!OsUtil.isAtLeastR())
            writeStoragePermissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
        val mediaLocationPermissions = storagePermissions + arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
        val storageAndCameraPermissions = storagePermissions + Manifest.permission.CAMERA
    }

    val contactsPermissions = arrayOf(Manifest.permission.READ_CONTACTS)

    init {
        var videoRecordPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        if (!OsUtil.isAtLeastR())
            videoRecordPermissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
        var fileWritePermissions = emptyArray<String>()
        if (!OsUtil.isAtLeastR())
            fileWritePermissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    /**
     * Hot subject, so subscribers only see snapshots emitted after they subscribe. It is fed only
     * by the callbacks that PermissionFragment invokes, never by the immediate already-granted
     * path.
     */
    val resultSubject = PublishSubject.create<Permissions>()

    /**
     * A rationaleResId of 0 or -1 means no rationale and yields an empty string, which later
     * selects the plain system request instead of the dialog. The same array is passed as both the
     * required and the full set, with no theme.
     */
    fun checkAndRequestPermissionsWithCallback(
        activity: FragmentActivity?,
        permissions: Array<String>,
        rationaleResId: Int,
        requestCode: Int = 0,
        onGranted: (() -> Unit)? = null,
        onDenied: ((List<String>) -> Unit)? = null
    ): Boolean {
        val rationale = if (activity != null) {
            val resources = activity.resources
            val rationaleText =
                (if (rationaleResId != 0 && rationaleResId != -1) resources.getString(rationaleResId) else null)
            rationaleText ?: ""
        } else {
            ""
        }
        return checkAndRequestPermissionsWithCallback(
            activity,
            permissions,
            permissions,
            rationale,
            requestCode,
            onGranted,
            onDenied,
            null
        )
    }

    /**
     * True only when every listed permission is held, as reported by EasyPermissions.
     */
    fun allPermissionGranted(context: Context, permissions: Array<String>): Boolean =
        EasyPermissions.hasPermissions(context, *permissions)

    /**
     * @return true if all permissions are already granted, else false
     */
    fun checkAndRequestPermissionsWithCallback(
        activity: FragmentActivity?,
        requiredPermissions: Array<String>,
        allPermissions: Array<String>,
        rationaleText: String,
        requestCode: Int,
        onGranted: (() -> Unit)?,
        onDenied: ((List<String>) -> Unit)?,
        theme: Int?
    ): Boolean {
        // Without an activity nothing is requested and no callback runs.
        if (activity == null) {
            return false
        }
        val grantedCallback: (List<String>) -> Unit = {
            resultSubject.onNext(Permissions(activity, it))
            onGranted?.invoke()
            PermissionHelper.updatePrefsPermissionsState(allPermissions)
        }
        // The snapshot covers requiredPermissions, while onDenied receives whatever list the
        // fragment reports.
        val deniedCallback: (List<String>) -> Unit = {
            resultSubject.onNext(Permissions(activity, requiredPermissions.asIterable()))
            onDenied?.invoke(it)
            PermissionHelper.updatePrefsPermissionsState(allPermissions)
        }

        // The check uses allPermissions, so a missing optional permission still triggers a
        // request.
        if (allPermissionGranted(
                activity,
                allPermissions
            )
        ) {
            // Fast path: onGranted runs synchronously on the caller's thread and resultSubject is
            // not notified.
            onGranted?.invoke()
            PermissionHelper.updatePrefsPermissionsState(allPermissions)
            return true
        } else {
            // Registers the callbacks on the fragment and starts the request. It re-checks grant
            // state because it may run later, after being posted to the main looper.
            fun requestFull(permissionFragment: PermissionFragment) {
                val callbacks = PermissionCallbacks(
                    requiredPermissions = requiredPermissions,
                    allPermissions = allPermissions,
                    onGranted = grantedCallback,
                    onDenied = deniedCallback
                )
                // If the fragment has no activity, nothing is registered and no callback ever
                // fires.
                permissionFragment.activity?.let { fragmentActivity ->
                    if (allPermissionGranted(fragmentActivity, callbacks.allPermissions)) {
                        L.d("PermissionFragment", "Already have all required permission, invoking callback")
                        callbacks.onGranted?.invoke(callbacks.allPermissions.toList())
                    } else {
                        L.d("PermissionFragment", "Some permissions are not granted yet, make a request")
                        (callbacks.allPermissions.fold(HashSet<String>(), { acc, next ->
                            acc.add(
                                next
                            ); acc
                        }).hashCode().absoluteValue % 255 / 100).let {
                            // The slot key comes from the hash of the permission set, and a
                            // HashSet makes order and duplicates irrelevant. Its absolute value
                            // mod 255, integer-divided by 100, gives 0, 1 or 2. For example, hash
                            // 612 gives 612 % 255 = 102, then 102 / 100 = 1. A later request
                            // landing in the same slot replaces these pending callbacks.
                            permissionFragment.pendingCallbacks[it] = callbacks
                            // Appends "13" to the slot, giving request code 13, 113 or 213.
                            val prRequestCode = "${it}13".toInt()
                            // With no rationale the fragment asks the system directly. Below API M
                            // no request is made and no callback fires.
                            if (rationaleText.isEmpty()) {
                                if (OsUtil.sdkVersion >= Build.VERSION_CODES.M) {
                                    permissionFragment.requestPermissions(callbacks.allPermissions, prRequestCode)
                                }
                            } else {
                                // If the permissions became granted in the meantime, a result is
                                // synthesised with every grant result 0, which is
                                // PackageManager.PERMISSION_GRANTED. EasyPermissions then routes
                                // it to the fragment.
                                if (EasyPermissions.hasPermissions(permissionFragment.requireContext(), *callbacks.allPermissions)) {
                                    val grantResults = IntArray(callbacks.allPermissions.size) { 0 }
                                    EasyPermissions.onRequestPermissionsResult(
                                        prRequestCode,
                                        callbacks.allPermissions,
                                        grantResults,
                                        permissionFragment
                                    )
                                    PermissionHelper.updatePrefsPermissionsState(allPermissions)
                                } else {
                                    val resources = permissionFragment.resources
                                    val fragmentManager = permissionFragment.childFragmentManager
                                    val okText = resources.getString(R.string.vk_permissions_ok)
                                    val cancelText = resources.getString(R.string.vk_permissions_cancel)
                                    // Looking the dialog up by tag keeps repeated calls from
                                    // stacking dialogs. If one is already showing, the new
                                    // request's arguments are not applied to it.
                                    var fragment: GdprRationaleDialogFragmentCompat? = fragmentManager.findFragmentByTag(
                                        "com.vk.permission.GdprRationaleDialogFragmentCompat"
                                    ) as? GdprRationaleDialogFragmentCompat
                                    if (fragment == null) {
                                        fragment = GdprRationaleDialogFragmentCompat()
                                        // The arguments carry the rationale, button labels,
                                        // request code and permission list for the dialog.
                                        val bundle = Bundle()
                                        bundle.putString("arg_rationale_text", rationaleText)
                                        bundle.putString("arg_positive_button_text", okText)
                                        bundle.putString("arg_negative_button_text", cancelText)
                                        bundle.putInt("arg_request_code", prRequestCode)
                                        bundle.putStringArray("arg_permissions", callbacks.allPermissions)
                                        fragment.arguments = bundle
                                        // The dialog is not shown once the state has been saved
                                        if (!fragmentManager.isStateSaved) {
                                            fragment.show(fragmentManager, "com.vk.permission.GdprRationaleDialogFragmentCompat")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            val permissionsFragment = activity.supportFragmentManager.findFragmentByTag("PermissionFragmentTag") as PermissionFragment?

            if (permissionsFragment != null) {
                // With an existing fragment the request starts synchronously on the calling
                // thread.
                requestFull(permissionsFragment)
            } else {
                // Otherwise the fragment is created in a posted task, so this call returns false
                // before any request starts. The theme is only applied here and is ignored when a
                // fragment already exists.
                Handler(Looper.getMainLooper()).post {
                    val arguments = Bundle().apply {
                        theme?.let {
                            putInt("arg_theme", it)
                        }
                    }
                    val newPermissionsFragment = PermissionFragment().apply {
                        this.arguments = arguments
                    }
                    // Committing synchronously attaches the fragment before requestFull reads its
                    // activity. Allowing state loss lets it commit even after state is saved.
                    activity
                        .supportFragmentManager
                        .beginTransaction()
                        .add(newPermissionsFragment, "PermissionFragmentTag")
                        .commitNowAllowingStateLoss()
                    try {
                        requestFull(newPermissionsFragment)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        // False only means not everything was already held; the outcome arrives later through the
        // callbacks.
        return false
    }

    /**
     * @return true if all permissions are already granted, else false
     */
    fun checkAndRequestPermissionsWithCallbackWithoutRationale(
        context: Context?, permissions: Array<String>, requestCode: Int,
        onGranted: (() -> Unit)? = null,
        onDenied: ((List<String>) -> Unit)? = null
    ): Boolean {
        // Unwrap the context until the hosting FragmentActivity is found
        var unwrapped = context
        // Stops at the first FragmentActivity or at a context that is not a wrapper. A
        // ContextThemeWrapper around an activity resolves to that activity. An application context
        // ends as a non-activity, so the cast yields null and the call returns false.
        while (unwrapped !is FragmentActivity && unwrapped is ContextWrapper) {
            unwrapped = unwrapped.baseContext
        }
        // Passing -1 as the resource id forces an empty rationale, so no dialog is shown.
        return checkAndRequestPermissionsWithCallback(
            unwrapped as? FragmentActivity,
            permissions,
            -1,
            requestCode, onGranted, onDenied
        )
    }

    /**
     * Same unwrapping as above, but a rationale resource is allowed and the result is discarded.
     */
    fun checkAndRequestPermissionsWithCallback(
        context: Context?, permissions: Array<String>, rationaleResId: Int, requestCode: Int,
        onGranted: (() -> Unit)?,
        onDenied: ((List<String>) -> Unit)?
    ) {
        // Unwrap the context until the hosting FragmentActivity is found
        var unwrapped = context
        while (unwrapped !is FragmentActivity && unwrapped is ContextWrapper) {
            unwrapped = unwrapped.baseContext
        }
        checkAndRequestPermissionsWithCallback(
            unwrapped as? FragmentActivity, permissions,
            rationaleResId, requestCode, onGranted, onDenied
        )
    }

    /**
     * Writes "determined" under the "prefs_determine_name" group for each permission. It is called
     * on both grant and denial, so it records that a permission was asked about, not that it was
     * granted.
     */
    internal fun updatePrefsPermissionsState(
        permissions: Array<String>
    ) = permissions.forEach {
        Preference.set("prefs_determine_name", it, "determined")
    }
}
