/*
 * Singleton that exposes only the inherited DEFAULT and DELETED status codes.
 */
package com.dorlevan.baseapp.data.model

object FStatus : FBaseStatus()
