/*
 * Hosts the navigation graph and runs startup. It loads the remote app config through the view
 * model, caches it in CacheSource, and sets up the ad networks from it. It then either shows an
 * update prompt or navigates to the main screen. When image security is on, navigation waits until
 * Firebase has produced an ID token. A second observer listens for push payloads that name an
 * image and opens the detail screen with the loaded images. The update prompt comes back on resume
 * while an update is flagged and the dialog is not showing.
 */
package com.dorlevan.baseapp.ui

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.AdSize
import com.google.firebase.auth.FirebaseAuth
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.base.BaseActivity
import com.dorlevan.base.extensions.observe
import com.dorlevan.base.extensions.pxToDp
import com.dorlevan.base.extensions.positiveButton
import com.dorlevan.base.extensions.showDialog
import com.dorlevan.base.tool.StatusBarUtil
import com.dorlevan.base.util.BaseUtils
import com.dorlevan.baseapp.app.MyApp
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.admob.AdmobConfig
import com.dorlevan.baseapp.common.admanager.facebook.FacebookConfig
import com.dorlevan.baseapp.common.rxbus.RxPush
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.ui.detail.DetailFragmentDirections
import com.dorlevan.baseapp.ui.main.MainFragmentDirections
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.main_activity)
class MainActivity : BaseActivity() {

    private val viewModel by viewModel<MainViewModel>()
    /**
     * Resolved lazily without synchronization; it is only touched from onCreate on the main
     * thread.
     */
    private val referrerUseCase by inject<InstallReferrerUseCase>(mode = LazyThreadSafetyMode.NONE)
    /**
     * Keeps the last update dialog so onResume and showUpdatePopup can tell whether it is still on
     * screen.
     */
    var updateDialog: AlertDialog? = null
    var showUpdate = false
    /**
     * Set in onCreate before any navigation; every navigate call uses a safe call, so a null
     * controller makes navigation a no-op.
     */
    private var navController: NavController? = null

    // Signs in anonymously when there is no user, then stores the ID token
    private fun getFirebaseToken(function: () -> Unit) {
        FirebaseAuth.getInstance().run {
            // A new anonymous user is created only when nobody is signed in. Otherwise the
            // existing user's token is force-refreshed below.
            this.takeIf { currentUser == null }?.run {
                this.signInAnonymously()
                    .addOnCompleteListener {
                        // A failed sign-in, or a token not yet at hand, leaves the token null.
                        CacheSource.token = it.takeIf { it.isSuccessful }?.result?.user?.getIdToken(false)?.takeIf { it.isSuccessful }?.result?.token
                        // The callback runs whether or not sign-in succeeded, so startup continues
                        // even with a null token.
                        function()
                    }
            } ?: kotlin.run {
                // Here a user already exists; passing true forces a fresh token rather than a
                // cached one, and a failed refresh stores null.
                currentUser?.getIdToken(true)?.addOnCompleteListener {
                    CacheSource.token = it.takeIf { it.isSuccessful }?.result?.token
                    function()
                }
            }
        }
    }

    /**
     * Reads every id and limit from CacheSource.app, so the config must be cached before this
     * runs; any missing field reaches its builder as null. The callback fires from AdManager's
     * onBuilt hook.
     */
    private fun setupAds(context: Context, function: () -> Unit) {
        val admobConfig = AdmobConfig.Builder().also {
            it.setAppId(CacheSource.app?.ads?.admob?.appId)
            it.setBannerId(CacheSource.app?.ads?.admob?.bannerId)
            it.setInterstitialId(CacheSource.app?.ads?.admob?.interstitialId)
            it.setRewardedId(CacheSource.app?.ads?.admob?.rewardedId)
            it.setNativeId(CacheSource.app?.ads?.admob?.nativeId)
            // Takes the full system display width through pxToDp, because the adaptive banner API
            // expects a width in dp.
            it.setBannerSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    Resources.getSystem().displayMetrics.widthPixels.pxToDp
                )
            )
            it.setCount(CacheSource.app?.ads?.admob?.status)
        }.build()
        val fbConfig = FacebookConfig.Builder().also {
            it.setBannerPlacementId(CacheSource.app?.ads?.facebook?.bannerId)
            it.setInterstitialPlacementId(CacheSource.app?.ads?.facebook?.interstitialId)
            it.setRewardedPlacementId(CacheSource.app?.ads?.facebook?.rewardedId)
            it.setNativePlacementId(CacheSource.app?.ads?.facebook?.nativeId)
            it.setRefreshInterval(CacheSource.app?.ads?.facebook?.status)
        }.build()
        AdManager.Builder(context).also {
            it.addNetwork(admobConfig)
            it.addNetwork(fbConfig)
            it.setFirstInterstitialLimit(CacheSource.app?.ads?.interstitial_first)
            it.setRepeatInterstitialLimit(CacheSource.app?.ads?.interstitial_frequency)
            it.setOffset(CacheSource.app?.ads?.native_first)
            it.setInterval(CacheSource.app?.ads?.native_frequency)
            it.setOnBuilt {
                function()
            }
        }.build()
    }

    private fun showUpdatePopup() {
        // A new dialog is built only when none is showing, so a dismissed one is replaced and
        // repeated resumes do not stack dialogs.
        if (updateDialog?.takeIf { it.isShowing } == null) {
            updateDialog = showDialog {
                setTitle("Update Available!")
                setMessage("Check out the latest version of ${getString(R.string.app_name)}")
                // Opens the store page of updateToTargetApp, or this app's own package when the
                // config gives none.
                positiveButton("Update") { _ ->
                    BaseUtils.social.openMarketPage(
                        this@showDialog.context,
                        CacheSource.app?.updateToTargetApp
                            ?: "com.hvmobile.kaiju.godzilla.wallpapers"
                    )
                }
            }
        }
    }

    /**
     * A null config or disabled image security navigates at once; otherwise navigation waits for
     * the token callback.
     */
    private fun startApp() {
        CacheSource.app?.takeIf { it.imageSecurityEnabled == true }?.run {
            getFirebaseToken {
                navController?.navigate(MainFragmentDirections.toMain())
            }
        } ?: kotlin.run {
            navController?.navigate(MainFragmentDirections.toMain())
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucent(this@MainActivity)
        // The cast assumes nav_host is a NavHostFragment; any other fragment, or none, throws
        // here.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        referrerUseCase.checkInstallReferrer()
        viewModel.loadData()

        // Null emissions are ignored. The config is cached first because both setupAds and
        // startApp read CacheSource.app. When an update is flagged, startApp is not called, so the
        // app stays on the prompt.
        observe(viewModel.app) {
            it ?: return@observe
            CacheSource.app = it
            // Uses the application context rather than the activity.
            setupAds(MyApp.requireContext()) {
                viewModel.loading.value = true
            }
            showUpdate = CacheSource.app?.updateAvailable ?: false
            if (showUpdate) showUpdatePopup() else startApp()
        }
        // Every emission of models registers another push listener, each holding that emission's
        // list; it replaces the one before and ends when this activity is destroyed.
        observe(viewModel.models) { models ->
            // Opens the detail page when a push names an image that is in the loaded list
            getDisposables().add(RxPush.listen { jsonObject ->
                jsonObject.optString("imageName", "").takeIf { it.isNotEmpty() }?.let { imageName ->
                    val images = models?.filterIsInstance<Image>()
                    // Navigates only when the named image is in the loaded list, and passes the
                    // whole list along with that name.
                    if (images?.any { it.name == imageName } == true) {
                        navController?.navigate(DetailFragmentDirections.actionToDetail(images.toTypedArray(), imageName))
                    }
                }
            })
        }

        // Counts each onCreate; if rateCount is null it stays null, because the safe call skips
        // the addition.
        CacheSource.rateCount = CacheSource.rateCount?.plus(1)
    }

    override fun onResume() {
        super.onResume()
        // Re-shows the prompt only after an existing dialog was dismissed; before any dialog
        // exists, isShowing is null and nothing happens.
        if (showUpdate && updateDialog?.isShowing == false) showUpdatePopup()
    }
}
