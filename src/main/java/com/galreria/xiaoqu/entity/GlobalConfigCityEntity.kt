package com.galreria.xiaoqu.entity

/**
 * The city list of /api/v1/misc/city, which fills the City table.
 */
data class GlobalConfigCityEntity(
    val cities: List<City> = emptyList(),
)
