package scratchdetail

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlevan.baseapp.common.cropper.CropView
import com.esafirm.rxdownloader.RxDownloader
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import com.hsalf.smilerating.SmileRating
import com.tbruyelle.rxpermissions2.RxPermissions
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.widget.FrameLayout
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchDetailTest {

    @After
    fun tearDown() {
        stopKoin()
    }
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun touch(v: View, action: Int, x: Float, y: Float) { val t = SystemClock.uptimeMillis(); v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0)) }

    @Test fun crop() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val v = CropView(a)
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 300, 400)
        v.viewportRatio = 0.75f
        val bm = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)
        for (y in 0 until 200) for (x in 0 until 100) bm.setPixel(x, y, if (y < 100) Color.RED else Color.BLUE)
        v.setImageBitmap(bm)
        println("vp ${v.viewportWidth}x${v.viewportHeight} intrinsic ${v.drawable.intrinsicWidth}x${v.drawable.intrinsicHeight}")
        fun off() = FloatArray(9).also { v.imageMatrix.getValues(it) }.toList()
        println("matrix before ${off()}")
        val c1 = v.crop(); println("crop1 ${c1.width}x${c1.height} top ${Integer.toHexString(c1.getPixel(0,0))} bottom ${Integer.toHexString(c1.getPixel(0,c1.height-1))}")
        touch(v, MotionEvent.ACTION_DOWN, 10f, 10f); touch(v, MotionEvent.ACTION_MOVE, 5000f, 5000f); touch(v, MotionEvent.ACTION_UP, 5000f, 5000f)
        println("matrix after ${off()}")
        val c2 = v.crop(); println("crop2 ${c2.width}x${c2.height} top ${Integer.toHexString(c2.getPixel(0,0))} bottom ${Integer.toHexString(c2.getPixel(0,c2.height-1))}")
        val bmp = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888); v.draw(android.graphics.Canvas(bmp))
        println("draw center ${Integer.toHexString(bmp.getPixel(150,200))} corner ${Integer.toHexString(bmp.getPixel(1,1))}")
        val f = java.io.File(a.cacheDir, "x.png"); com.dorlevan.baseapp.common.cropper.CropRequest(v).setCompressFormat(Bitmap.CompressFormat.PNG).save(f).get()
        println("saved ${f.length()}")
    }

    @Test fun download() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val req = DownloadManager.Request(Uri.parse("http://127.0.0.1:8089/godzilla/x.png"))
        req.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, "godzilla/x.png")
        var got: String? = null; var err: Throwable? = null
        RxDownloader(a).download(req).subscribe({ got = it }, { err = it })
        val dm = a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = dm.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        shadowOf(dm).getRequest(id).let { shadowOf(it).status = DownloadManager.STATUS_SUCCESSFUL }
        a.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)); idle()
        println("download id=$id got=$got err=$err")
    }

    @Test fun permissions() {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var r: Boolean? = null
        RxPermissions(a).request(android.Manifest.permission.CAMERA).subscribe { r = it }; idle()
        println("perm before answer: $r intents=${shadowOf(a).lastRequestedPermission?.requestedPermissions?.toList()}")
        val frag = a.supportFragmentManager.findFragmentByTag("RxPermissions")!!
        frag.onRequestPermissionsResult(42, arrayOf(android.Manifest.permission.CAMERA), intArrayOf(0)); idle()
        println("perm after: $r; fragment left: ${a.supportFragmentManager.findFragmentByTag("RxPermissions")}")
        shadowOf(a.application).grantPermissions(android.Manifest.permission.CAMERA)
        RxPermissions(a).request(android.Manifest.permission.CAMERA).subscribe { r = it }
        println("perm granted: $r")
    }

    @Test fun smileAndScroller() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val s = SmileRating(a); var picked = -1
        s.setOnRatingSelectedListener { level, _ -> picked = level }
        s.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); s.layout(0,0,500,s.measuredHeight)
        touch(s, MotionEvent.ACTION_DOWN, 420f, 10f); touch(s, MotionEvent.ACTION_UP, 420f, 10f)
        println("smile h=${s.measuredHeight} rating=${s.rating} picked=$picked")

        val root = FrameLayout(a); a.setContentView(root)
        val rv = RecyclerView(a); rv.layoutManager = LinearLayoutManager(a)
        class Ad : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionTitleProvider {
            override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(TextView(a).apply { height = 100 }) {}
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) { (h.itemView as TextView).text = "$pos" }
            override fun getItemCount() = 100
            override fun getSectionTitle(position: Int) = "T$position"
        }
        rv.adapter = Ad()
        root.addView(rv, FrameLayout.LayoutParams(-1, -1))
        val fs = FastScroller(a); root.addView(fs, FrameLayout.LayoutParams(-2, -1, android.view.Gravity.END))
        fs.setRecyclerView(rv); idle()
        println("fs ${fs.width}x${fs.height}")
        touch(fs, MotionEvent.ACTION_DOWN, fs.width - 2f, fs.height / 2f); idle()
        val bubble = fs.getChildAt(0) as TextView
        println("bubble=${bubble.text} vis=${bubble.visibility} first=${(rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()}")
        touch(fs, MotionEvent.ACTION_UP, fs.width - 2f, fs.height / 2f); idle()
        rv.scrollBy(0, 300); idle()
        println("handle y=${fs.getChildAt(1).translationY}")
    }
}
