/*
 * Orders cities by the first pinyin character alone, ignoring every later character.
 */
package com.galreria.xiaoqu.ui

import com.galreria.xiaoqu.entity.City

class CityPinyinComparator :Comparator<City>{

    override fun compare(o1: City, o2: City): Int {
        return compareValues(o1.pinyin[0], o2.pinyin[0])
    }
}
