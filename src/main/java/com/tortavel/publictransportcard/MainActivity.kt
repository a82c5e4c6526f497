/*
 * Hosts a WebView-based web app and connects it to device features: NFC card reading, location
 * permission prompts, the Play billing connection and ads. The page calls into the app through the
 * WebBridge object registered in onCreate. The app answers by evaluating androidAppToWebviewBridge
 * functions, with a message id, through the callBridge methods. NFC reader mode is turned on in
 * onResume and off in onPause; each discovered IsoDep tag is connected and kept in isoDep, and
 * transceiveApdus later sends hex-encoded commands to it. onCreate must run before the bridge,
 * billing and ad methods, since it assigns the lateinit WebView and billing client they read.
 */
package com.tortavel.publictransportcard

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import adbuilder.RequestBuilder

import adclient.AdClientRegistry
import adclient.AdsInitializer
import adclient.ConfigParcel
import adclient.InitListener
import adclient.InitRunnable

import adkit.BannerBase
import adkit.BannerSize
import adkit.BannerView
import adkit.LoadRequest

import billing.BillingConnection
import billing.BillingLogEvents
import billing.BillingHelper
import billing.BillingResponses
import billing.PlayBillingClient

import com.google.android.gms.internal.ads.AdExecutors
import com.google.android.gms.internal.ads.AdFlag
import com.google.android.gms.internal.ads.AdapterCreator
import com.google.android.gms.internal.ads.AdsLogger
import com.google.android.gms.internal.ads.ClientSwitch

import compat.AlertDialogBuilder
import compat.BaseCompatActivity
import compat.DecorActionBar
import compat.StateReceiver

import interstitial.FullScreenAd

import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.experimental.or

import consent.ConsentInformationImpl

import org.json.JSONArray
import org.json.JSONException

import org.apache.commons.text.StringEscapeUtils

import app.webbridge.AdLoadCallback
import app.webbridge.BillingResultListener
import app.webbridge.BridgeWebChromeClient
import app.webbridge.LocationSettingsListener
import app.webbridge.PurchaseHandler
import app.webbridge.PurchaseListener
import app.webbridge.TagDiscoveredRunnable
import app.webbridge.WebBridge

import webclient.BridgeWebViewClient

/**
 * The activity is its own NFC reader callback, so onResume passes this both as the activity and as
 * the callback to enableReaderMode.
 */
class MainActivity : BaseCompatActivity(), NfcAdapter.ReaderCallback {

    /**
     * Assigned in onCreate. Every bridge call and the back key read it, so calling them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var myWebView: WebView
    @JvmField var consentInformation: ConsentInformationImpl? = null
    lateinit var billingClient: PlayBillingClient
    
    /**
     * Both are lateinit and are read in onRequestPermissionsResult, so they must be assigned
     * before a location permission result arrives.
     */
    lateinit var webViewLocationCallback: GeolocationPermissions.Callback
    lateinit var webViewLocationOrigin: String

    @JvmField val logTag = "MainActivity"
    var nfcAdapter: NfcAdapter? = null
    /**
     * Holds the last tag that connected in onTagDiscovered. transceiveApdus sends every command to
     * it, and a newer tag replaces it.
     */
    var isoDep: IsoDep? = null
    
    /**
     * The page-side function name is spliced into the script as is, and messageId is placed inside
     * single quotes: f, true and m1 give androidAppToWebviewBridge.f(true, 'm1'). No result is
     * read back, since the value callback is null.
     */
    fun callBridgeWithBoolean(bridgeFunction: String, result: Boolean, messageId: String) {
        myWebView.evaluateJavascript(
            "javascript: androidAppToWebviewBridge.$bridgeFunction($result, '$messageId')",
            null
        )
    }
    /**
     * Same call shape with only the message id: f and m1 give androidAppToWebviewBridge.f('m1').
     */
    fun callBridgeWithMessage(bridgeFunction: String, messageId: String) {
        myWebView.evaluateJavascript(
            "javascript: androidAppToWebviewBridge.$bridgeFunction('$messageId')",
            null
        )
    }
    fun callBridgeWithJsonParam(bridgeFunction: String, param: String, messageId: String) {
        // The parameter is escaped as a JavaScript string literal before it is passed on.
        val translator = StringEscapeUtils.ESCAPE_ECMASCRIPT
        val escapedParam = try {
            // Twice the input length is only the starting capacity; the writer grows if escaping
            // needs more room.
            val writer = StringWriter(param.length * 2)
            translator.translate(param, writer)
            writer.toString()
        } catch (e: IOException) {
            // The checked IOException is rethrown unchecked, so callers need not declare it.
            throw RuntimeException(e)
        }
        // Quotes, backslashes and slashes in the JSON come out escaped, so a value such as
        // {"a":"it's"} cannot end the single-quoted literal early.
        myWebView.evaluateJavascript("javascript: androidAppToWebviewBridge.$bridgeFunction('$escapedParam', '$messageId')", null)
    }

    fun getAppPreferences(): SharedPreferences {
        // The file name matches the default shared preferences name for this package.
        return getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
    }

    fun isLocationEnabled(): Boolean {
        val manager = getSystemService("location") as LocationManager
        // From API 28 the manager reports the overall location switch. Older versions only ask
        // whether the gps provider is on, so location that uses only the network counts as off
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled
        }
        return try {
            manager.isProviderEnabled("gps")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Shown when location permission was granted but the system location switch is off. The
     * positive button hands over to LocationSettingsListener with this activity.
     */
    fun showLocationDisabledDialog() {
        val builder = AlertDialogBuilder(this)
        val params = builder.params
        params.message = "La ubicaci\u00f3n no est\u00e1 activada en este dispositivo. Act\u00edvala en los ajustes del sistema y vuelve a la app."
        val settingsListener = LocationSettingsListener(this)
        params.positiveButtonText = "IR A AJUSTES"
        params.positiveButtonListener = settingsListener
        params.negativeButtonText = "Cancelar"
        params.negativeButtonListener = null
        params.cancelable = false
        builder.create().show()
    }

    /**
     * Connects to a discovered IsoDep tag and notifies the UI thread.
     */
    override fun onTagDiscovered(tag: Tag) {
        val oIsoDep:IsoDep? = android.nfc.tech.IsoDep.get(tag)
        if (oIsoDep != null) {
            // connect() does blocking I/O and runs on the NFC reader thread, not the UI thread. A card
            // that leaves the field before it connects is no tag to tell the page of.
            try {
                oIsoDep.connect()
            } catch (e: IOException) {
                return
            }
            // Only a tag that connected is stored, so transceiveApdus is never given one that
            // failed connect here.
            isoDep = oIsoDep
        }
        
        // Posted even when the tag is not IsoDep; in that case isoDep still holds whatever earlier
        // tag it had.
        runOnUiThread(TagDiscoveredRunnable(5, this))
    }

    /**
     * If it's an ISO tag then we exchange the data with the specified card
     */
    @Throws(IOException::class, JSONException::class)
    fun transceiveApdus(apdus: String):String {
        // The input is a JSON array of hex strings, one command each. A malformed array throws
        // JSONException to the caller.
        val apduCommands = JSONArray(apdus)
        val apduCommandsList = mutableListOf<String>()
        for(i in 0..apduCommands.length()-1) {
            val bytes = apduCommands.getString(i)

            // Two hex digits make one byte, so a 10-digit command gives 5 bytes.
            val apduBytes = ByteArray(bytes.length / 2)
            // The digits appear twice, upper case then lower case, so indexOf modulo 16 gives the
            // same value for either case: F is at 15 and f at 31, and 31 % 16 is 15.
            val hexChars = "0123456789ABCDEF0123456789abcdef"
            val nibbles = bytes.toByteArray()

            // An odd number of hex digits leaves no command to send
            var command: ByteArray? = apduBytes
            if (bytes.length % 2 != 0) {
                command = null
            } else {
                var i = 0
                while (i < apduBytes.size) {
                    // The high nibble comes first: for 4f, the 4 gives 0x40 and the f then adds
                    // 0x0F, giving 0x4F.
                    apduBytes[i] = (hexChars.indexOf(nibbles[i * 2].toInt().toChar()) % 16 shl 4).toByte()
                    apduBytes[i] = (apduBytes[i] or (hexChars.indexOf(nibbles[i * 2 + 1].toInt().toChar()) % 16).toByte())
                    i++
                }
            }

            var cardResponse:ByteArray? = null
            if (null != isoDep) {
                // transceive blocks until the card answers. It throws IOException if the tag was
                // lost, which ends the whole batch with no partial result.
                cardResponse = isoDep!!.transceive(command)
            }

            val apduResponseHexStringBuffer = StringBuilder()
            var i = 0
            while (i < cardResponse!!.size) {
                // Each response byte becomes two upper-case digits from the first half of the
                // table. The and 0x0f keeps sign-extended bytes in range, so byte 0x9A gives 9
                // then A.
                apduResponseHexStringBuffer.append(hexChars[cardResponse[i].toInt() shr 4 and 0x0f])
                apduResponseHexStringBuffer.append(hexChars[cardResponse[i].toInt() and 0x0f])
                i++
            }

            var apduResponseHexString = apduResponseHexStringBuffer.toString()
            if (null == apduResponseHexString) {
                apduResponseHexString = ""
            }
            // Responses are collected in command order, so the returned array lines up index by
            // index with the input.
            apduCommandsList.add(apduResponseHexString)
        }
        // For example, ["0102"] answered with bytes 90 00 returns ["9000"].
        return JSONArray(apduCommandsList).toString()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The action bar is hidden once; if hiddenByApp is already set, nothing changes.
        val supportBar: DecorActionBar = super.findActionBar()!!
        if (!supportBar.hiddenByApp) {
            supportBar.hiddenByApp = true
            supportBar.updateVisibility(false)
        }
        // ContextCompat is used from API 23 on; older versions use Resources.getColor without a
        // theme.
        window.navigationBarColor = if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
           ContextCompat.getColor(this,R.color.colorPrimary)
        } else { resources.getColor(R.color.colorPrimary) }

        val billingContext: MainActivity? = self
        if (billingContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        val updatesListener: PurchaseListener? = purchaseListener
        if (updatesListener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        // startBillingConnection reads this lateinit property first, so the client must exist
        // before that method runs.
        billingClient = PlayBillingClient(billingContext, updatesListener)

        myWebView = findViewById<View>(R.id.webview) as WebView
        // JavaScript, DOM storage and the database API are enabled for the web app, and
        // geolocation prompts go to the chrome client set below.
        myWebView.settings.javaScriptEnabled = true
        myWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        myWebView.settings.domStorageEnabled = true
        myWebView.settings.databaseEnabled = true
        myWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        myWebView.settings.loadWithOverviewMode = true
        myWebView.settings.useWideViewPort = true
        myWebView.settings.builtInZoomControls = true
        myWebView.settings.setGeolocationEnabled(true)
        myWebView.webViewClient = BridgeWebViewClient(2, this)
        myWebView.webChromeClient = BridgeWebChromeClient(this, this)
        // Pages call native code through the otmAndroidBridge object, while the callBridge methods
        // answer by calling androidAppToWebviewBridge on the page.
        myWebView.addJavascriptInterface(WebBridge(this), "otmAndroidBridge")
        // If deep-linking to the web app's host over https, use received uri as the loading url
        val homeUrl = HOME_URL
        val uri: Uri? = intent?.data
        if (uri != null && isWebAppUri(uri, Uri.parse(homeUrl))){
            myWebView.loadUrl(uri.toString())
        }else{
            myWebView.loadUrl(homeUrl)
        }
        // Null on a device without NFC; onPause and onResume then skip reader mode.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        val nfcStateFilter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        // Unregistered in onDestroy. The two calls must stay paired, or the receiver leaks or
        // unregistering throws.
        registerReceiver(nfcStateReceiver, nfcStateFilter)
    }

    fun isWebAppUri(uri: Uri, homeUri: Uri): Boolean {
        // Only the scheme and the host are compared, both case-insensitively, so port and path are
        // ignored. A uri with no host is rejected before the equals call.
        return "https".equals(uri.scheme, ignoreCase = true) &&
            uri.host != null &&
            uri.host.equals(homeUri.host, ignoreCase = true)
    }

    override fun onPause() {
        pauseComponents()
        nfcAdapter?.disableReaderMode(this)
    }

    override fun onResume() {
        resumeComponents()
        // Reader mode limits discovery to NFC-A cards, skips the NDEF check and the platform
        // sounds, and checks that the tag is present every 250 ms. Tags found this way reach
        // onTagDiscovered.
        nfcAdapter?.enableReaderMode(this, this, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
            Bundle().apply { putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed together with the activity, so the callBridge methods must not
        // be called after this.
        myWebView.destroy()
        unregisterReceiver(nfcStateReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Support for back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the WebView history first and falls through to the default handling only
            // when there is no page to go back to.
            if (myWebView.canGoBack()) {
                myWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only REQUEST_CODE_LOCATION is handled; results for any other request code are
            // ignored.
            REQUEST_CODE_LOCATION -> {
                // Permission granted while system location is off opens the settings dialog; a
                // denied or empty result skips it.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if(!isLocationEnabled())
                        showLocationDisabledDialog()
                }
                // The page's pending geolocation request is answered with allow true and retain
                // false in every case, so the answer is not remembered for later requests.
                webViewLocationCallback.invoke(webViewLocationOrigin, true, false)
            }
        }
    }
    @JvmField val isRunning = AtomicBoolean(false)
    /**
     * Used as the billing client's context in onCreate. As a property initializer, it is already
     * set when onCreate runs.
     */
    @JvmField val self = this
    /**
     * Properties are initialized at construction, so this listener exists before onCreate passes
     * it to the billing client.
     */
    val purchaseListener = PurchaseListener(this)
    /**
     * The outcome reaches successCallback through BillingResultListener. It arrives at once for
     * the ready, connecting, closed and unavailable cases, or later through BillingConnection
     * after a successful bind.
     */
    fun startBillingConnection(payloadJson: String, successCallback: PurchaseHandler) {
        val params = BillingResultListener(payloadJson, successCallback)
        // A client that is already ready reports SUCCESS without binding again.
        if (billingClient.isReady()) {
            BillingHelper.debug("BillingClient", "Service connection is valid. No need to re-initialize.")
            billingClient.logger.logSuccess(BillingLogEvents.createSuccessEvent(6));
            params.onBillingResult(BillingResponses.SUCCESS)
            return
        }
        // state is set to 1 further down, just before binding, so a second call during a bind gets
        // ALREADY_CONNECTING; state 3 is answered with CLIENT_CLOSED.
        if (billingClient.state == 1) {
            BillingHelper.warn("BillingClient", "Client is already in the process of connecting to billing service.")
            // createFailureEvent gets a different first argument on each failure path in this
            // method (37, 38, 39, 40, 41 and 1) and always 6 as the second, so the log shows which
            // path ended the setup.
            billingClient.logger.logFailure(
                BillingLogEvents.createFailureEvent(
                    37,
                    6,
                    BillingResponses.ALREADY_CONNECTING
                )
            )
            params.onBillingResult(BillingResponses.ALREADY_CONNECTING);
            return
        }
        if (billingClient.state == 3) {
            BillingHelper.warn("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            billingClient.logger.logFailure(
                BillingLogEvents.createFailureEvent(
                    38,
                    6,
                    BillingResponses.CLIENT_CLOSED
                )
            )
            params.onBillingResult(BillingResponses.CLIENT_CLOSED);
            return
        }
        // Marks the client as connecting before the bind. Each failure path below sets it back to
        // 0 so that a later call can try again.
        billingClient.state = 1
        BillingHelper.debug("BillingClient", "Starting in-app billing setup.")
        billingClient.connection = BillingConnection(billingClient, params)
        // Looks up the Play Store billing service by action and package. bindService is then given
        // an explicit component, since Android requires explicit intents for binding services.
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")
        val list = billingClient.context.getPackageManager().queryIntentServices(intent, 0)
        if (list != null && !list.isEmpty()) {
            val resolveInfo = list[0]
            val serviceInfo = resolveInfo.serviceInfo
            if (serviceInfo != null) {
                val packageName = serviceInfo.packageName
                val className = serviceInfo.name
                // The first resolved service must belong to com.android.vending and name a class;
                // otherwise billing is reported as unavailable.
                if ("com.android.vending" != packageName || className == null) {
                    BillingHelper.warn("BillingClient", "The device doesn't have valid Play Store.");
                    billingClient.state = 0
                    BillingHelper.debug("BillingClient", "Billing service unavailable on device.")
                    billingClient.logger.logFailure(
                        BillingLogEvents.createFailureEvent(
                            40,
                            6,
                            BillingResponses.SERVICE_UNAVAILABLE
                        )
                    )
                    params.onBillingResult(BillingResponses.SERVICE_UNAVAILABLE);
                    return
                }
                val intent2 = Intent(intent)
                intent2.setComponent(ComponentName(packageName, className))
                intent2.putExtra("playBillingLibraryVersion", billingClient.libraryVersion)
                // On success, the result comes later through the BillingConnection callback, not
                // here.
                if (billingClient.context.bindService(intent2, billingClient.connection, BIND_AUTO_CREATE)) {
                    BillingHelper.debug("BillingClient", "Service was bonded successfully.")
                    return
                } else {
                    BillingHelper.warn("BillingClient", "Connection to Billing service is blocked.");
                    billingClient.state = 0
                    BillingHelper.debug("BillingClient", "Billing service unavailable on device.")
                    billingClient.logger.logFailure(
                        BillingLogEvents.createFailureEvent(
                            39,
                            6,
                            BillingResponses.SERVICE_UNAVAILABLE
                        )
                    )
                    params.onBillingResult(BillingResponses.SERVICE_UNAVAILABLE)
                    return
                }
            }
        }

        // A service without service info reports reason 1, an empty service list reason 41
        val unavailableReason = if (list != null && !list.isEmpty()) 1 else 41
        // Reached when no service resolved, or when the first one has no service info.
        billingClient.state = 0;
        BillingHelper.debug("BillingClient", "Billing service unavailable on device.");
        billingClient.logger.logFailure(BillingLogEvents.createFailureEvent(unavailableReason,  6,  BillingResponses.SERVICE_UNAVAILABLE ));
        params.onBillingResult(BillingResponses.SERVICE_UNAVAILABLE);
    }
    fun loadInterstitialAd() {
        // adAttempts starts at 1 and maxAdAttempts is 3, so loading goes ahead for attempts 1, 2
        // and 3 and stops at 4. This method does not count attempts itself.
        if(adAttempts > maxAdAttempts) // Stop after the maximum number of attempts
            return
        // The previous ad is dropped before the new load starts.
        interstitialAd = null
        val adRequest = LoadRequest(RequestBuilder(10))
        FullScreenAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, AdLoadCallback(this, this))
    }
    fun loadBannerAd() {
        // Both flags must be true. bannerReady starts false, so the banner appears only after
        // something sets it.
        if(!sdkInitialized || !bannerReady)
            return
        val adView: BannerBase = BannerView(this)
        val adContainer: ConstraintLayout = findViewById(R.id.adContainer)
        adContainer.visibility = View.VISIBLE
        adContainer.addView(adView)
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")

        // Work out the banner size from the screen width and height.
        val windowManager = getWindowManager()
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels
        // The width is in density-independent pixels, truncated: 1080 px at density 2.625 gives
        // 411.
        val adWidth = (adWidthPixels / density).toInt()
        val adSize = BannerSize.PLACEHOLDER

        val appResources: Resources? = (this.applicationContext ?: this).getResources()
        val displayMetrics: DisplayMetrics? = appResources?.getDisplayMetrics()
        // The screen height is in dp, or -1 when resources, metrics or configuration are missing;
        // -1 leads to BannerSize.INVALID below.
        val screenHeight = if (appResources != null && displayMetrics != null && appResources.getConfiguration() != null) {
            Math.round(displayMetrics.heightPixels / displayMetrics.density)
        } else {
            -1
        }

        val adSizeObj = if (screenHeight == -1) {
            BannerSize.INVALID
        } else {
            // The banner may take at most 15 percent of the screen height and never more than 90:
            // an 843 dp screen gives min(90, 126) = 90.
            val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))

            // Picks a height by width band. Above 655 it scales 728x90; from 633 to 655 it is 81;
            // from 527 to 632 it scales 468x60; from 433 to 526 it is 68; at 432 or less it scales
            // 320x50. A 411 dp width gives round(411 / 320 * 50) = 64.
            val getCurrentOrientationGAMAdSizePerAppSize = fun (adWidth: Int) :Int {
                if(adWidth > 655)
                    return Math.round(adWidth / 728F * 90F);
                if(adWidth > 632)
                    return 81;
                if(adWidth > 526)
                    return Math.round(adWidth / 468F * 60F);
                if(adWidth > 432)
                    return 68;
                return Math.round(adWidth / 320F * 50F);
            }

            // The band height is capped by maxHeight and raised to at least 50. Width 411 on an
            // 843 dp screen gives 64, while width 800 gives 99, which is capped to 90.
            val adHeight = Math.max(Math.min(getCurrentOrientationGAMAdSizePerAppSize(adWidth), maxHeight), 50);

            BannerSize(adWidth, adHeight);
        }
        // Marked adaptive whether a real size or INVALID was chosen.
        adSizeObj.adaptive = true
        adView.setAdSize(adSizeObj)
        // Start loading the ad in the background.
        val adRequest = LoadRequest(RequestBuilder(10))
        adView.loadAd(adRequest)
    }
    var sdkInitialized = false
    @JvmField val maxAdAttempts = 3
    @JvmField var adAttempts = 1
    @JvmField var interstitialAd: FullScreenAd? = null
    @JvmField var bannerReady = false
    fun initializeMobileAds() {
        // The lock guards the initializing and initialized flags, so two calls cannot both start
        // the setup; a later call skips straight to loading ads.
        val mobileAds = AdsInitializer.getInstance()
        // The SDK setup only runs once; later calls skip it.
        var alreadyStarted = false
        synchronized(mobileAds.lock) {
            if (mobileAds.initializing || mobileAds.initialized) {
                alreadyStarted = true
            } else {
                mobileAds.initializing = true
            }
        }
        if (!alreadyStarted) {
            synchronized(mobileAds.managerLock) {
                try {
                    mobileAds.ensureManager(this)
                    mobileAds.manager.registerInitListener(InitListener(mobileAds))
                    mobileAds.manager.setAdapterCreator(AdapterCreator())
                    val configuration = mobileAds.requestConfiguration
                    // A request configuration is sent only when one of its two tags differs from
                    // -1. A RemoteException there is logged and setup continues.
                    if (configuration.childDirectedTag != -1 || configuration.underAgeTag != -1) {
                        try {
                            mobileAds.manager.setRequestConfiguration(ConfigParcel(configuration))
                        } catch (e: RemoteException) {
                            AdsLogger.error("Unable to set request configuration parcel.", e)
                        }
                    }
                } catch (e: RemoteException) {
                    AdsLogger.warn("MobileAdsSettingManager initialization failed", e)
                }
                AdFlag.load(this)
                // Initialization runs on the shared thread pool, or on a single background thread,
                // when the matching client switch and the background flag are both on; otherwise
                // it runs on this thread.
                if ((ClientSwitch.INIT_ON_THREAD_POOL.get() as Boolean) && (AdClientRegistry.instance.flags.get(AdFlag.INIT_ON_BG_THREAD) as Boolean)) {
                    AdsLogger.debug("Initializing on bg thread")
                    AdExecutors.THREAD_POOL.execute(InitRunnable(mobileAds, this, 0))
                } else if ((ClientSwitch.INIT_ON_SINGLE_THREAD.get() as Boolean) && (AdClientRegistry.instance.flags.get(AdFlag.INIT_ON_BG_THREAD) as Boolean)) {
                    AdExecutors.SINGLE_THREAD.execute(InitRunnable(mobileAds, this, 1))
                } else {
                    AdsLogger.debug("Initializing on calling thread")
                    mobileAds.initializeOnThread(this)
                }
            }
        }
        // Set even when setup was skipped because it had already started, so ad loading is
        // attempted on every call.
        sdkInitialized = true
        loadBannerAd()
        loadInterstitialAd()
    }

    @JvmField var interstitialRequested = false

    /**
     * Registered in onCreate for NFC adapter state changes and unregistered in onDestroy.
     */
    val nfcStateReceiver = StateReceiver(8, this)

    companion object {
        // Must equal the request code used when asking for location permission, since
        // onRequestPermissionsResult handles only this value.
        const val REQUEST_CODE_LOCATION = 3
        // The start page. Its host also decides which deep links onCreate loads directly.
        const val HOME_URL = "https://webapp.example/-app/inicio?client=android&androidClientVersionCode=31"
    }
}
