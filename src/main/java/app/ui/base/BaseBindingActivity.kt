/*
 * Base class for screens that inflate a data-binding layout into a shared empty shell and set up a
 * toolbar from the page title. onCreate forces night mode, sets the shell, and inflates layoutId
 * into R.id.content when it is nonzero. It then runs setupToolbar and finally initViews, whose
 * default passes on to onBindViews.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.galreria.xiaoqu.R

abstract class BaseBindingActivity<T : ViewDataBinding>(val layoutId: Int = 0, title: String? = null) : AppCompatActivity() {
    var pageTitle: String? = title
    /**
     * Left uninitialised when layoutId is 0, so reading binding or bindingView then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    lateinit var toolbar: Toolbar

    val bindingView: T
        get() = binding

    val mToolbar: Toolbar
        get() = toolbar

    /** The default-argument form Java subclasses call: mask bit 1 = no layout, bit 2 = no title. */
    constructor(layoutId: Int, title: String?, mask: Int, marker: Any?) :
        this(if (mask and 1 != 0) 0 else layoutId, if (mask and 2 != 0) null else title)

    open fun hideActionButton(action: Button) {
        action.visibility = View.GONE
    }

    /**
     * The fragment goes into R.id.content, the same container that holds the inflated binding
     * layout; commit() carries the transaction out asynchronously.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commit()

    }

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedState: Bundle?) {
        // Set before super.onCreate so the delegate applies night mode while the activity is being
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        super.onCreate(savedState)

        setContentView(R.layout.activity_empty)

        if (layoutId != 0) {
            val layout: FrameLayout = findViewById<FrameLayout>(R.id.content)!!
            binding = DataBindingUtil.inflate<T>(LayoutInflater.from(this), layoutId, layout, true)

        }

        // The toolbar is set up before initViews (and onBindViews), so subclasses can use it there.
        setupToolbar(pageTitle)

        // Exceptions from subclass setup are printed and swallowed, so onCreate still finishes.
        try {
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupToolbar(pageTitle: String?) {
        // Toolbar
        toolbar = findViewById<Toolbar>(R.id.tool_bar)!!
        if (pageTitle != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            val customTitle = toolbar.findViewById<TextView>(R.id.customTitle)
            customTitle!!.text = pageTitle

            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            val action = toolbar.findViewById<Button>(R.id.btn_action)
            hideActionButton(action!!)
        } else {
            // With no title the toolbar is removed from the view tree, though the toolbar field
            // still refers to it.
            val parent = toolbar.parent as ViewGroup
            parent.removeView(toolbar)
        }
    }

    fun setStatusBarInsets(v: View) {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Sets the top padding to the status bar height and resets the other paddings to 0.
        v.setPadding(0, resources.getDimensionPixelSize(resId), 0, 0)
    }

    // 设置透明状态栏，内容延伸到状态栏下方
    fun setTransparentStatusBar(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Subclasses set up their views here or in onBindViews, which this default calls. */
    open fun initViews() = onBindViews()

    open fun onBindViews() {}
}
