/*
 * Captures List<City> as a runtime type for Gson to deserialize hot cities.
 */
package com.galreria.xiaoqu.ui

import com.galreria.xiaoqu.entity.City

import com.google.gson.reflect.TypeToken

class CityListTypeToken : TypeToken<List<City>>()
