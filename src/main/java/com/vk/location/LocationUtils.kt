package com.vk.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Gets the device location through the platform LocationManager. Each Observable emits one
 * location and completes; it fails with SecurityException without a location permission and
 * with IllegalStateException when no provider is enabled.
 */
object LocationUtils {

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Checks the permission before asking, so a missing permission fails at once instead of on
     * the request.
     */
    fun getCurrentLocationHighAccuracyFastWithCheck(context: Context, timeoutMillis: Long): Observable<Location> =
        if (!hasLocationPermission(context)) {
            Observable.error(SecurityException("Location permission is not granted"))
        } else {
            getCurrentLocationHighAccuracyFast(context, timeoutMillis)
        }

    /**
     * Waits at most timeoutMillis for a fresh fix, then falls back to the last known location.
     */
    fun getCurrentLocationHighAccuracyFast(context: Context, timeoutMillis: Long): Observable<Location> =
        getCurrentLocationHighAccuracy(context)
            .timeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .onErrorResumeNext { error ->
                lastKnownLocation(context)?.let { Observable.just(it) } ?: Observable.error(error)
            }

    /**
     * A single fix from the GPS provider, or from the network provider when GPS is off.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocationHighAccuracy(context: Context): Observable<Location> =
        Observable.create<Location> { emitter ->
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val provider = when {
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                else -> {
                    emitter.onError(IllegalStateException("Location is disabled"))
                    return@create
                }
            }
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    emitter.onNext(location)
                    emitter.onComplete()
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}
            }
            emitter.setCancellable { manager.removeUpdates(listener) }
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            } catch (e: SecurityException) {
                emitter.onError(e)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(context: Context): Location? {
        if (!hasLocationPermission(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    private fun hasLocationPermission(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
