/*
 * Shows a ViewPager2 of user lists with a tab strip above it, where the first tab shows the chosen
 * city. initView builds the tab titles from the user's gender and a preference, then passes that
 * same titles list to both the pager adapter and the tab navigator. A local broadcast carrying a
 * ShareEntity shows a floating image. onResume and onActivityResult check location permission and
 * GPS, and use the result either to hide the location prompt or to send its click to a settings
 * screen.
 */
package app.album.preview

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.res.XiaoquApplication
import app.ui.base.BaseBindingFragment
import app.base.startActivityFromFragment
import app.cache.MaskPreferences
import app.databinding.MagicPagerBinding
import app.im.conversation.LocationViewModel
import app.message.adapter.ViewPagerTitleAdapter
import com.bumptech.glide.Glide
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.City
import com.galreria.xiaoqu.entity.ShareEntity
import com.galreria.xiaoqu.entity.UserEntity
import com.galreria.xiaoqu.ui.CityActivity
import com.galreria.xiaoqu.ui.WebActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class HomeFragment : BaseBindingFragment<MagicPagerBinding>(R.layout.fragment_home) {
    /**
     * Tab labels in display order. Index 0 starts as "广场" and is later overwritten by the city
     * name. HomePagerAdapter picks each page by matching these strings.
     */
    private val titles: ArrayList<String> = arrayListOf("广场","最近", "新人")
    private lateinit var commonNavigatorAdapter: CommonNavigatorAdapter
    /**
     * One receiver instance lives as long as the fragment, so it can be registered for each view
     * and unregistered when that view is destroyed.
     */
    private val receiver = FloatViewReceiver()
    private lateinit var commonNavigator: CommonNavigator
    override fun initView() {
        // It is registered with the local broadcast manager, so only in-process broadcasts with
        // this action reach showFloatView.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter("com.galreria.xiaoqu.SHOW_FLOAT_VIEW"))
        // For gender 2 the list becomes ["广场","最近","VIP男士","女生"]: "VIP男士" is inserted at 2, then
        // "新人" (moved to 3) is replaced. Without the woman-list flag, "女生" is removed again,
        // leaving three tabs. This is done once, so a view made again keeps the same list.
        if (UserEntity.instance.gender == 2 && !titles.contains("VIP男士")){
            titles.add(2,"VIP男士")
            titles.set(3,"女生")
            if (!MaskPreferences.instance.isShowWomanList){
                titles.remove("女生")
            }
        }
        binding.viewPager.adapter = HomePagerAdapter(titles, this)
        // Forwards every pager event to the tab indicator so the tabs follow swipes and selection.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabIndicator.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.tabIndicator.onPageScrollStateChanged(state)
            }
        })

        commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setScrollPivotX(0.25f)
        commonNavigatorAdapter = ViewPagerTitleAdapter(titles, binding.viewPager).apply {
            // Only a click on the first tab, which carries the city name, opens the city picker.
            setPageClickListener {
                if (it==0){
                    startActivityFromFragment(this@HomeFragment, CityActivity::class.java)
                }
            }
        }
        commonNavigator.adapter = commonNavigatorAdapter
        binding.tabIndicator.navigator = commonNavigator
        binding.shareImage.setOnClickListener { onCityClick(it) }
        // The observer is tied to the view lifecycle, so city updates are written into the first
        // tab only while a view exists.
        LocationViewModel.defaultCity.observe(viewLifecycleOwner,{ onCitySelected(it)})
    }


    private fun onAppSettingsClick(view: View) {
        // Request code 100 marks a return from app settings, which onActivityResult checks for.
        startActivityForResult(XiaoquApplication.appSettingsIntent(), 100)
    }

    private fun onLocationSettingsClick(view: View) {
        val intent = Intent()
        intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
        startActivityForResult(intent, 101)
    }

    /**
     * After either settings screen returns, location tracking starts only when fine location is
     * granted and the GPS provider is enabled; otherwise the stored location is reset.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 || requestCode == 101) {
            val locationManager =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && gpsEnable
            ) LocationViewModel.observeLocation(requireActivity()) else {
                LocationViewModel.resetLocation()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, which runs for each view made.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }
    /**
     * It is an inner class so it can call showFloatView on this fragment.
     */
    private inner class FloatViewReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            if (intent.action == "com.galreria.xiaoqu.SHOW_FLOAT_VIEW") {
                // Broadcasts without an "entity" extra are ignored.
                intent.getParcelableExtra<ShareEntity>("entity")?.let{ showFloatView(it) }
            }
        }
    }

    /**
     * This runs on every resume, so the prompt reflects permission or GPS changes made outside the
     * app. The prompt is hidden only when both are available.
     */
    override fun onResume() {
        super.onResume()
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        binding.titleText.visibility = if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && gpsEnable
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // A missing permission takes precedence and its click opens app settings. Only a granted
        // permission with GPS off sends the click to location settings. When both are fine, the
        // view is gone, so the old listener is never reached.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            binding.titleText.setOnClickListener { onAppSettingsClick(it) }
        } else if (!gpsEnable) {
            binding.titleText.setOnClickListener { onLocationSettingsClick(it) }
        }
    }

    private fun onCityClick(view: View) {
        startActivityFromFragment(this,CityActivity::class.java)
    }

    /**
     * A null icon changes nothing, so any earlier image and its click action stay in place. With
     * an icon but no link, the listener is cleared so a link from an earlier broadcast can't be
     * opened. This also means onShareClick is reached only with a non-empty link.
     */
    private fun showFloatView(entity: ShareEntity) {
        if (entity.icon != null) {
            binding.backImage.visibility = View.VISIBLE
            Glide.with(this).load(entity.icon).into(binding.backImage)
            if (!entity.link.isNullOrEmpty()) {
                binding.backImage.setOnClickListener { onShareClick(entity, it) }
            } else {
                binding.backImage.setOnClickListener(null)
            }
        }
    }

    private fun onShareClick(entity: ShareEntity, view: View) {
        WebActivity.launch(requireContext(), entity.link!!,"...")
    }

    /**
     * A null city is ignored and the tab keeps its previous label. Only the navigator is notified,
     * so the tab title is redrawn but the pager's first page is left as it is.
     */
    private fun onCitySelected(it: City?) {
        if (it!=null){
            titles[0] = it.cityName
            commonNavigator.notifyDataSetChanged()
        }
    }

    /**
     * Turns each tab label into a UserListFragment type code. For example, "VIP男士" gives 2 and
     * "女生" gives 3. A city name at index 0 matches no case and falls to the else branch, giving 0,
     * the same as "广场".
     */
    class HomePagerAdapter(var titleList: ArrayList<String>, fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return when (titleList[position]) {
                "女生" -> UserListFragment.newInstance(3)
                "广场" -> UserListFragment.newInstance(0)
                "新人" -> UserListFragment.newInstance(4)
                "最近" -> UserListFragment.newInstance(1)
                "VIP男士" -> UserListFragment.newInstance(2)
                else -> UserListFragment.newInstance(0)
            }
        }

        override fun getItemCount(): Int {
            return titleList.size
        }
    }
}
