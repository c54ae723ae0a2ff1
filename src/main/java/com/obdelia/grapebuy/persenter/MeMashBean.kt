/*
 * Mutable holder of an integer id and a name, both defaulted.
 */
package com.obdelia.grapebuy.persenter

data class MeMashBean(
        var id:Int=0,
        var name:String = ""
)
