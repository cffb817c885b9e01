package com.dorlevan.base.library.recyclerview

/**
 * The common type of every item that an RVAdapter holds.
 */
interface RVModel
