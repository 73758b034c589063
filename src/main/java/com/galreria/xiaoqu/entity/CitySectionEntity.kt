package com.galreria.xiaoqu.entity

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the city list: the header of a letter when cityModel is null, else a city.
 */
data class CitySectionEntity(
    val letter: Char,
    val cityModel: City?,
) : SectionEntity {
    override val isHeader: Boolean
        get() = cityModel == null
}
