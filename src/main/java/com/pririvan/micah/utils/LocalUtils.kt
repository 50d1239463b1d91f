package com.pririvan.micah.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.pririvan.micah.App
import com.pririvan.micah.cfg.SettingConfig
import com.permissionx.guolindev.PermissionX
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Where the user is, for the AI chat and the conversation translator. Coordinates come from the
 * device's last known location; the place ("city, country") is looked up from them with the
 * system Geocoder and cached per network address of the device.
 */
object LocalUtils {

    /**
     * Asks for the location permission, stores the last known coordinates (or clears them when
     * there are none) and then runs result on the main thread.
     */
    fun getLatitudeAndLongitude(activity: FragmentActivity, result: () -> Unit) {
        PermissionX.init(activity)
            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .request { _, grantedList, _ ->
                val location = if (grantedList.isNotEmpty()) lastKnownLocation() else null
                if (location != null) {
                    SettingConfig.instance().setLatitudeAndLongitude(location.latitude.toString(), location.longitude.toString())
                } else {
                    SettingConfig.instance().clearLatitudeAndLongitude()
                }
                result()
            }
    }

    /**
     * Looks up the place for the current network address in the background, once per address.
     */
    fun fetchAddress() {
        thread {
            val ip = localIp()
            if (ip.isEmpty() || SettingConfig.instance().getCityAndCountry(ip).isNotEmpty()) return@thread
            val location = lastKnownLocation()
            val stored = SettingConfig.instance().latitudeAndLongitude
            val latitude = location?.latitude ?: stored?.getOrNull(0)?.toDoubleOrNull() ?: return@thread
            val longitude = location?.longitude ?: stored?.getOrNull(1)?.toDoubleOrNull() ?: return@thread
            try {
                val address = Geocoder(App.instance, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1)?.firstOrNull() ?: return@thread
                val place = listOfNotNull(address.locality ?: address.adminArea, address.countryName).joinToString(", ")
                if (place.isNotEmpty()) {
                    SettingConfig.instance().setCityAndCountry(place, ip)
                }
            } catch (e: Exception) {
                LogUtil.d("LocalUtils, fetchAddress e: $e")
            }
        }
    }

    /**
     * The place found by fetchAddress for the current network address, "" when none.
     */
    fun getLocalAndCity(): String {
        return SettingConfig.instance().getCityAndCountry(localIp())
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    private fun localIp(): String {
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address }?.hostAddress ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
