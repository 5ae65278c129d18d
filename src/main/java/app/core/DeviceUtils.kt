package app.core

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import com.cw.tempmail.MyApp
import com.cw.tempmail.ResourceIds
import java.net.Inet4Address
import java.net.NetworkInterface

object DeviceUtils {

    /**
     * Converts the width in physical pixels to dp by dividing by density. For example, 1080 px at
     * density 2.625 gives 411.43, which becomes 411. On API 30 and above the width comes from the
     * current window's bounds; below that it is the display's widthPixels.
     */
    fun getScreenWidthDp(activity: Activity): Int {
        val density = activity.resources.displayMetrics.density
        val displayMetrics = activity.resources.displayMetrics
        val screenWidth: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Use WindowMetrics API for Android 11 and above
            val windowMetrics = activity.windowManager.currentWindowMetrics
            screenWidth = windowMetrics.bounds.width()
        } else {
            // Fall back to the display metrics below Android 11
            screenWidth = displayMetrics.widthPixels
        }
        // toInt truncates, so any fractional dp is dropped rather than rounded.
        return (screenWidth / density).toInt()
    }

    /**
     * First targets the Play Store app by its package. If startActivity throws, for instance
     * because no activity handles the intent, it retries the same URL with no package, so any app
     * that can view the link may open it. With a null activity the URL ends in "null" and nothing
     * is started.
     */
    fun openAppInPlayStore(activity: Activity?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity?.packageName)
            intent.setPackage("com.android.vending")
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // This retry is outside any try, so an exception here reaches the caller.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity?.packageName)
            activity?.startActivity(intent)
        }
    }

    /**
     * On success it shows the caller's message. On any exception it shows the copyError string
     * instead. With a null activity the clipboard is null, so nothing is copied, but the success
     * toast still appears.
     */
    fun copyToClipboard(
        activity: Activity?,
        value: String,
        message: String,
    ) {
        try {
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", value)
            clipboard?.setPrimaryClip(clip)
            NetworkCalls.showToast(message)
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkCalls.showToast(
                MyApp.getAppContext()?.getString(ResourceIds.StringResources.copyError)
            )
        }
    }

    /**
     * A non-empty packageName opens a chooser limited to that package. In every path that does not
     * throw, the value is then also copied to the clipboard with the copySuccess toast, so an
     * empty packageName means copy only. An exception shows shareError and skips whatever steps
     * come after it.
     */
    fun shareText(
        value: String,
        activity: Activity?,
        packageName: String
    ) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.setPackage(packageName)
                sendIntent.putExtra(Intent.EXTRA_TEXT, value)

                activity?.let {
                    val chooser = Intent.createChooser(
                        sendIntent,
                        MyApp.getAppContext()?.getString(ResourceIds.StringResources.chooserTitle)
                    )
                    it.startActivity(chooser)
                }
            }
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", value)
            clipboard?.setPrimaryClip(clip)
            NetworkCalls.showToast(
                MyApp.getAppContext()?.getString(ResourceIds.StringResources.copySuccess)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkCalls.showToast(
                MyApp.getAppContext()?.getString(ResourceIds.StringResources.shareError)
            )
        }
    }

    fun openAppSettings(activity: Activity) {
        try {
            // The activity receives this code in onActivityResult when the settings screen
            // returns.
            val requestCode = 1000
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 2.625
     * gives 7.875 + 0.5 = 8.375, which becomes 8. Without an app context the density is 0, so
     * every input returns 0.
     */
    fun dpToPx(dp: Int): Int {
        val density = MyApp.getAppContext()?.resources?.displayMetrics?.density ?: 0f
        return (dp * density + 0.5f).toInt()
    }

    fun getLocalIpAddress(): String {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (inetAddress is Inet4Address && !inetAddress.isLoopbackAddress) {
                        return inetAddress.hostAddress?:"8.8.8.8"
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "8.8.8.8"
    }

    /**
     * Reads the platform's status_bar_height dimension by name. It returns 0 when no app context
     * is available.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resources = MyApp.getAppContext()?.resources
        val resourceId = resources?.getIdentifier("status_bar_height", "dimen", "android")
        if (resources != null) {
            result = resources.getDimensionPixelSize(resourceId ?: 0)
        }
        return result
    }

    fun getPackageInfo(): PackageInfo? {
        try {
            // If the app context is null, the safe call stops the chain before the !! argument is
            // evaluated, so the method returns null. Any lookup exception also ends in null.
            return MyApp.getAppContext()?.packageManager?.getPackageInfo(
                MyApp.getAppContext()!!.packageName, PackageManager.GET_CONFIGURATIONS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getVersionName(): String {
        // Falls back to "1.0" when the package info is unavailable.
        return getPackageInfo()?.versionName ?: "1.0"
    }

    fun getVersionCode(): Int {
        // Falls back to 1 when the package info is unavailable.
        return getPackageInfo()?.versionCode ?: 1
    }

    fun getPlayStoreUrl(): String {
        // Without an app context, the concatenation appends the text "null".
        return "https://play.google.com/store/apps/details?id=" + MyApp.getAppContext()?.applicationContext?.packageName
    }

    fun openNotificationSettings() {
        // Requires MyApp.getAppContext() to be non-null. Otherwise the !! throws here, before the
        // try can catch it.
        val context = MyApp.getAppContext()?.applicationContext!!
        try {
            val intent = Intent()
            // The start comes from the application context rather than an Activity, so a new task
            // flag is needed.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Sets both the older app_package and app_uid extras and the provider extra, so
            // settings screens that read either form find the package.
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.putExtra(
                "app_uid",
                context.applicationInfo.uid
            )
            context.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }

    fun openChannelSettings(activity: Activity?) {
        val intent = Intent()
        try {
            // API 26 and above get the provider extras; older versions get the app_package and
            // app_uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android 8.0
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity?.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity?.applicationInfo?.uid)
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", activity?.packageName)
                intent.putExtra("app_uid", activity?.applicationInfo?.uid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            openNotificationSettings()
        }
        // Runs after the try whether or not the fallback already opened a screen. Launch failures
        // here are not caught, and a null activity starts nothing.
        activity?.startActivity(intent)
    }

    fun getScreenSize(): Point {
        // The hard cast throws if no app context is available, so a context is a precondition.
        val windowManager = MyApp.getAppContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * Uses decimal units (1000, not 1024) with two decimals, formatted in the default locale.
     * Exactly 1000 bytes falls through to "1000B". For example, 1500 gives "1.50KB" and 2500000
     * gives "2.50MB".
     */
    fun formatFileSize(fileSizeBytes: Long): String {
        return when {
            fileSizeBytes > 1000 && fileSizeBytes < 1000000 -> { //KB
                val fileSizeKB = fileSizeBytes / 1000f
                "%.2f".format(fileSizeKB).plus("KB")
            }
            fileSizeBytes >= 1000000 && fileSizeBytes < 1000000000 -> { //MB
                val fileSizeMB = fileSizeBytes / 1000f / 1000f
                "%.2f".format(fileSizeMB).plus("MB")
            }
            fileSizeBytes >= 1000000000 -> { //GB
                val fileSizeGB = fileSizeBytes / 1000f / 1000f / 1000f
                "%.2f".format(fileSizeGB).plus("GB")
            }
            else -> { // Bytes
                "${fileSizeBytes}B"
            }
        }
    }
}
