/*
 * Holds one mutable name, empty by default, as a data class with generated equality and copy.
 */
package com.obdelia.grapebuy.bean

data class ClassifiedNavigation(var name: String = "")
