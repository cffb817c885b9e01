/*
 * Status codes shared by subclasses: DEFAULT is 0, DELETED is -1.
 */
package com.dorlevan.baseapp.data.model

open class FBaseStatus{
    /**
     * These are instance vals rather than const values, so they are read through a subclass
     * object.
     */
    val DEFAULT = 0
    val DELETED = -1
}
