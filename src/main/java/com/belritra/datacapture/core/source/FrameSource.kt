/*
 * Marker interface with no members; Camera implements it.
 */
package com.belritra.datacapture.core.source

interface FrameSource
