/*
 * Mutable point with position, scale and start time, whose grid row and column default to 0.
 */
package com.pririvan.micah.vo

data class Dot(
    var x:Float,
    var y:Float,
    var scale :Float,
    var startTime :Long,
    var row:Int= 0,
    var column:Int=0,
)
