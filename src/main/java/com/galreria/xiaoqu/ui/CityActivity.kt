/*
 * Builds a city picker screen: a header holding the located city and a set of hot cities read as
 * JSON from a stored config, then every stored city sorted by the first character of its pinyin
 * and grouped under letter section rows. letterMap records where each group starts, so the side
 * index bar can scroll the list there, while the search box scrolls to the first city whose name
 * matches. Picking a hot city, the located city or a list row stores it in
 * LocationViewModel.defaultCity and closes the screen. Location permission is requested, and once
 * granted the located city fills the header.
 */
package com.galreria.xiaoqu.ui

import android.Manifest
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.City
import com.galreria.xiaoqu.entity.CitySectionEntity
import com.galreria.xiaoqu.ui.view.SideIndexBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.tbruyelle.rxpermissions3.RxPermissions

import app.databinding.LayoutHotCityBinding
import app.databinding.SearchListBinding
import app.ui.base.BaseBindingActivity
import app.util.SystemUtils
import app.util.ViewUtils
import app.im.conversation.LocationViewModel
import app.cache.DaoSessionHolder
import app.picker.decoration.DividerDecoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter

class CityActivity : BaseBindingActivity<SearchListBinding>(R.layout.activity_city, "城市") {

    /**
     * Maps each side-bar label to the position to scroll to. The insertion order is the order the
     * bar shows, so "热" goes in before any letter.
     */
    val letterMap = LinkedHashMap<String, Int>()
    lateinit var hotCityBinding: LayoutHotCityBinding
    lateinit var mAdapter : CityAdapter

    override fun initViews() {
        bindingView.recyclerView.addItemDecoration(DividerDecoration.Builder(-99).build())

        // Inflated without a parent so it can later be attached as the adapter's header view.
        hotCityBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.layout_hot_city,
            null,
            false
        )

        // A missing HOT_CITY entry gives an empty string, and Gson returns null for empty input,
        // so the elvis below turns it into an empty list.
        val json = DaoSessionHolder.session.sysConfigDao.load("HOT_CITY")?.value ?: ""
        val hotCityList: List<City> =
            Gson().fromJson<List<City>>(json, CityListTypeToken().type) ?: emptyList()
        // With no hot cities the title and the tag area are hidden and no "热" label is registered.
        if (hotCityList.isEmpty()) {
            hotCityBinding.hotCityTitle.visibility = View.GONE
            hotCityBinding.flexboxLayout.visibility = View.GONE
        } else {
            // Position 0 is the header view itself, so this label scrolls back to the top.
            letterMap["热"] = 0
            // Each hot city becomes a tag TextView with 8dp horizontal and 3dp vertical padding
            // and a 10dp left margin inside the flexbox.
            hotCityList.forEach { city ->
                val tvItem = LayoutInflater.from(this).inflate(
                    R.layout.layout_tag,
                    hotCityBinding.flexboxLayout,
                    false
                ) as TextView
                tvItem.text = city.cityName
                tvItem.textSize = 15f
                val phoneSpace = ViewUtils.dp2px(this, 8f)
                val phoneSpaceV = ViewUtils.dp2px(this, 3f)
                tvItem.setPadding(phoneSpace, phoneSpaceV, phoneSpace, phoneSpaceV)
                tvItem.setOnClickListener {
                    LocationViewModel.defaultCity.setValue(city)
                    finish()
                }
                val layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.leftMargin = ViewUtils.dp2px(this, 10f)
                hotCityBinding.flexboxLayout.addView(tvItem, layoutParams)
            }

        }

        mAdapter = CityAdapter()
        val cityList = DaoSessionHolder.session.cityDao.loadAll()
        // Only the first pinyin character is compared, and the sort is stable, so cities sharing
        // an initial keep the order loadAll returned.
        if (cityList.size > 1) {
            cityList.sortWith(CityPinyinComparator())
        }
        val listEntity = ArrayList<CitySectionEntity>()
        // Example: initials B, B, C give [header B, B1, B2, header C, C1], with letterMap B→1 and
        // C→4.
        cityList.forEachIndexed { i, city ->
            if (i != 0
                && cityList[i - 1].pinyin[0] == cityList[i].pinyin[0]
            ) {
                listEntity.add(CitySectionEntity(cityList[i].pinyin[0], city))
            } else {
                // A new initial letter starts with a section header before its first city
                listEntity.add(CitySectionEntity(cityList[i].pinyin[0], null))
                listEntity.add(CitySectionEntity(cityList[i].pinyin[0], city))
                // This is the data index of the group's first city. Because the header view sits
                // ahead of the data, it equals the adapter position of the group's section row.
                letterMap[cityList[i].pinyin[0].toString()] = listEntity.size - 1
            }
        }
        mAdapter.setNewData(listEntity)
        // The header is added as a separate view rather than a data item, so mAdapter.data holds
        // only section and city entries.
        mAdapter.addHeaderView(hotCityBinding.root)
        bindingView.recyclerView.adapter = mAdapter
        // The bar labels come from letterMap in insertion order: "热" if there are hot cities, then
        // the letters in sorted order.
        bindingView.sideIndexBar.setIndex(letterMap.keys)
        bindingView.sideIndexBar.setOnIndexTouchedChangedListener(object :
            SideIndexBar.OnIndexTouchedChangedListener {
            // The !! relies on the bar reporting only labels passed to setIndex, all of which are
            // keys of letterMap.
            override fun onIndexChanged(index: String, position: Int) {
                (bindingView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    letterMap[index]!!,
                    0
                )
                SystemUtils.vibrate(this@CityActivity, 50L, 50)
            }

        })
        // The request is disposed at ON_DESTROY. Location is observed only when the permission is
        // granted.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).to(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
            )
        )
            .subscribe { granted ->
                if (granted) {
                    LocationViewModel.observeLocation(this)
                }
            }

        LocationViewModel.locatedCity.observe(this) {
            // Falls back to "广场" when no city has been located.
            hotCityBinding.current.text = it?.cityName ?: "广场"
        }
        // Picks whatever locatedCity currently holds, not the label text. The label only guards
        // against an empty text.
        hotCityBinding.current.setOnClickListener {
            val text = hotCityBinding.current.text
            if (text.isNotEmpty()) {
                LocationViewModel.defaultCity.setValue(LocationViewModel.locatedCity.getValue())
                finish()
            }
        }

        bindingView.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Section rows have no cityModel and never match. When no city contains the text,
                // the list stays where it is.
                if (s != null && s.isNotEmpty()) {
                    bindingView.backButton.visibility = View.VISIBLE
                    val position = mAdapter.data.indexOfFirst { citySectionEntity ->
                        citySectionEntity.cityModel?.cityName?.contains(s.toString()) ?: false
                    }
                    if (position > -1) {
                        (bindingView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            position,
                            0
                        )
                    }
                } else {
                    bindingView.backButton.visibility = View.GONE
                }
            }

        })
        // Clearing the text goes through the watcher above, which hides this button. The list then
        // returns to the header at the top.
        bindingView.backButton.setOnClickListener {
            bindingView.etSearch.editableText.clear()
            bindingView.recyclerView.scrollToPosition(0)
        }
    }


    /**
     * Header rows use item_city_section and are bound by convertHeader. City rows use item_city and
     * are bound by convert.
     */
    inner class CityAdapter :
        BaseSectionQuickAdapter<CitySectionEntity, BaseViewHolder>(
            R.layout.item_city_section, R.layout.item_city
        ), com.chad.library.adapter.base.listener.OnItemClickListener {

        init {

            // The adapter handles its own row clicks so that it can call the activity's finish.
            setOnItemClickListener(this)
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            try {
                val city = getItem(position)
                // Section rows have a null cityModel, so the !! throws and the empty catch makes a
                // tap on a letter row do nothing.
                LocationViewModel.defaultCity.setValue(city.cityModel!!)
                finish()
            } catch (e: Exception) {

            }

        }

        override fun convertHeader(helper: BaseViewHolder, item: CitySectionEntity) {
            helper.setText(R.id.letter, "${item.letter}")
        }

        override fun convert(holder: BaseViewHolder, item: CitySectionEntity) {
            // Only city rows reach convert, and those entries are always built with a city.
            holder.setText(R.id.name, item.cityModel!!.cityName)
        }
    }

}
