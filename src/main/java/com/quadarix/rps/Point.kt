package com.quadarix.rps

import java.io.Serializable

/**
 * A cell position; equal by value, so points can be kept in sets. Shapes are saved with it.
 */
data class Point(val x: Int, val y: Int) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
